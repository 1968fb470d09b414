package app.playback5

import kotlinx.coroutines.flow.MutableSharedFlow as Q_2
import android.content.Context
import app.analytics.AnalyticsSink
import app.analytics.EventReporter
import network.ClientInfoProvider as ClientInfo
import services.CrashReporter
import app.integration.MusicIntegrationConfiguration
import app.media2.SourceAdapter
import app.network.ConnectivityStateProvider
import app.network2.NetworkProvider
import session.TokenStore as NetworkState
import app.playback.ExoPlayerAdapter
import app.player2.PlaybackItem
import app.player5.PlayerSession
import app.settings.SettingsParser
import app.track.ResolverDispatchers
import app.track.StreamResolver
import app.trackcache.TrackCacheStorage
import app.user.UserRepository
import kotlinx.coroutines.withContext
import playback.action.ActionDescriptor

class PlaybackComponents(
    configuration: MusicIntegrationConfiguration,
    context: Context,
    analytics: AnalyticsSink,
    dispatcher: TrackCacheStorage,
    networkProvider: NetworkProvider,
    source: SourceAdapter,
    connectivity: ConnectivityStateProvider,
    reporter: EventReporter,
    crashReporter: CrashReporter,
    clientInfo: ClientInfo,
    networkState: NetworkState,
    userRepository: UserRepository,
    lazyDeps: Lazy<*>
) {
    public final val lazyFirst: Lazy<*>
    public final val lazySecond: Lazy<*>
    public final val analytics: AnalyticsSink
    public final val connectivityProvider: ConnectivityStateProvider
    public final val context: Context
    public final val cronetReporter: CrashReporter
    public final val dispatcher: TrackCacheStorage
    public final val eventReporter: EventReporter
    public final val layerTracker: ClientInfo
    public final val lazyDeps: Lazy<*>
    public final val networkProvider: NetworkProvider
    public final val networkState: NetworkState
    public final val sourceAdapter: SourceAdapter
    public final val userRepository: UserRepository
    /** The two lazies as the graph's bindings read them: the track cache and the player's resolver. */
    public val trackCache: Lazy<*> get() = lazyFirst
    public val player: Lazy<*> get() = lazySecond

    init {
        this.context = context;
        this.analytics = analytics;
        this.dispatcher = dispatcher;
        this.networkProvider = networkProvider;
        this.sourceAdapter = source;
        this.connectivityProvider = connectivity;
        this.eventReporter = reporter;
        this.cronetReporter = crashReporter;
        this.layerTracker = clientInfo;
        this.networkState = networkState;
        this.userRepository = userRepository;
        this.lazyDeps = lazyDeps;
        // Nothing in the two lazies is built until first read; Kotlin's default lazy is
        // synchronized, so each runs its EventContext initializer once even across threads.
        this.lazyFirst = lazy(EventContext(this, 0));
        this.lazySecond = lazy(EventContext(this, 1));
    }

    /**
     * Reading lazySecond here creates the resolver on the calling thread, before the switch to the
     * resolver dispatcher. The session is then wrapped with secondary, action and a new
     * SettingsParser(0).
     */
    public final suspend fun resolveStream(item: PlaybackItem, primary: Q_2<*>, secondary: Q_2<*>, action: ActionDescriptor): ExoPlayerAdapter {
        val streamResolver: StreamResolver = lazySecond.value as StreamResolver;
        val session: PlayerSession = withContext(ResolverDispatchers.get()) {
            streamResolver.resolve(primary, item)
        } as PlayerSession;
        return ExoPlayerAdapter(session, secondary, action, SettingsParser(0));
    }
}

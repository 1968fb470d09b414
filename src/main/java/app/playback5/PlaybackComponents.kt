/*
 * Keeps the playback dependencies passed in and builds two lazily created objects from them, each
 * through an EventContext over this instance with index 0 or 1. resolveStream reads the second as
 * a StreamResolver, resolves the item on the resolver dispatcher, wires the resulting session's
 * player into the resolver's PlayerTracker, and wraps the session in an ExoPlayerAdapter. If
 * nothing has read the resolver yet, calling resolveStream is what first creates it.
 */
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
import android.media.AudioManager
import app.analytics2.PlayerAnalytics
import app.di.providers.ErrorLogger
import app.media4.VolumeState
import app.tracking2.FullscreenStateHolder
import app.tracking2.PlaybackHandler
import app.tracking2.PlaybackStateListener
import app.tracking2.PlayerStateFactory
import app.tracking2.PlayerTracker
import holder.Metadata
import player.ExoPlayerControl
import quality.UserQualityInfoProvider
import types.TypeKeys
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
        // Each initializer runs at most once, on the first read of value, and Kotlin's default
        // lazy synchronizes that first read across threads; both are assigned last, after every
        // field they could read.
        this.lazyFirst = lazy(EventContext(this, 0));
        this.lazySecond = lazy(EventContext(this, 1));
    }

    public final suspend fun resolveStream(item: PlaybackItem, primary: Q_2<*>, secondary: Q_2<*>, action: ActionDescriptor): ExoPlayerAdapter {
        // The cast throws if the second lazy yields anything but a StreamResolver.
        val streamResolver: StreamResolver = lazySecond.value as StreamResolver;
        // trackState runs inside the same withContext block, so the tracker already has its state
        // supplier when the session is returned and wrapped.
        val session: PlayerSession = withContext(ResolverDispatchers.get()) {
            streamResolver.resolve(primary, item).also { trackState(streamResolver, it) }
        } as PlayerSession;
        // The primary flow feeds resolution; only the secondary flow and the action reach the
        // adapter.
        return ExoPlayerAdapter(session, secondary, action, SettingsParser(0));
    }

    /**
     * The resolver's tracker reads the session's player state through a PlayerStateFactory over
     * the player's control. Runs on the player's thread, where the control starts listening.
     */
    private fun trackState(resolver: StreamResolver, session: PlayerSession) {
        // The !! throws if the resolver's container is null; the tracker is fetched by its class
        // key.
        val tracker = resolver.playerDi.container!!.get(TypeKeys.of(PlayerTracker::class.java)) as PlayerTracker
        // The same clock goes to the control, the listener and the factory.
        val clock = PlaybackHandler()
        val control = ExoPlayerControl(session.player, clock, tracker)
        session.player.addListener(control)
        // Both volumes are passed as lambdas, so they are read whenever VolumeState calls them;
        // the music stream's step count is turned into a Float, for example 7 into 7.0.
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val factory = PlayerStateFactory(
            control, PlayerAnalytics(), clock, PlaybackStateListener(control, clock),
            VolumeState({ audio.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() }, { session.player.volume }),
            { null }, ErrorLogger(), FullscreenStateHolder(), Metadata(), UserQualityInfoProvider(), false, null, null,
        )
        // Each call builds a new player state from the factory, which the supplier keeps reachable
        // along with the control.
        tracker.stateSupplier = PlayerTracker.StateSupplier { factory.buildPlayerState() }
    }
}

package app.playback

import android.content.Context
import app.adapters.Diagnostics
import app.analytics.AnalyticsSink
import app.analytics.EventReporter
import app.host.HostDownloads
import app.integration.MusicIntegrationConfiguration
import app.library.LibraryComponent
import app.platform.PlatformAccount
import app.platform.PlatformFeatures
import app.platform.PlatformNotifier
import app.platform.PlatformPreferences
import app.reporting.ReportDispatcher
import app.time.ClockSource
import app.user.api.UserPreferences
import app.work.WorkScheduler
import network.MultiHostCache
import app.network2.NetworkProvider
import app.dispatch2.MultiLambda
import app.media.PlayerDispatchers
import app.media2.PlaybackStopper
import app.network2.PlayerConfig
import app.playback.core.PlaybackCore
import app.playback.core.PlaybackSwapController
import app.playback.core.QueueRegistry
import app.playback.core.SessionStore
import app.playback4.PendingState
import app.playback5.PlaybackComponents
import app.playback5.SmartSwapPlayerWrapper
import app.player2.PlaybackItem
import app.playable.PlaybackEvent
import app.player4.PlayerProvider
import controller.QueueController
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import parser.ArtistKeyParser
import playback.action.PlaybackOwner
import playback.model.PlayerState
import toast.ToastHelper
import app.playable.Idle as IdleQueue
import app.playable.QueueState
import app.playback8.queueState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import playback4.PlaybackQueueStateOwner
import playback4.PlaybackStateOwner
import playback4.PlayerStateOwner
import player.NoOpPlayer
import player.PlayerParams
import playerholder.PlayerHolder
import smartswap.ExoPlayerFactory

/**
 * The integration's core: what it is built with, the playback stopper, and the graph of its
 * library and queue. The library and queue implementations are not in the build yet.
 */
class CoreComponents(
    @JvmField val configuration: MusicIntegrationConfiguration,
    @JvmField val context: Context,
    @JvmField val playback: Lazy<*>,
    @JvmField val userPreferences: UserPreferences,
    @JvmField val playerServices: NetworkProvider,
    @JvmField val metrics: Lazy<*>,
    @JvmField val multiHost: Lazy<*>,
    @JvmField val events: EventReporter,
    @JvmField val notifier: PlatformNotifier,
    @JvmField val clock: ClockSource,
    @JvmField val preferences: PlatformPreferences,
    @JvmField val downloads: HostDownloads,
    @JvmField val reports: ReportDispatcher,
    @JvmField val account: PlatformAccount,
    @JvmField val playbackConfig: Any?,
    @JvmField val hostCache: MultiHostCache,
    @JvmField val work: WorkScheduler,
    @JvmField val features: PlatformFeatures,
    @JvmField val diagnostics: Diagnostics,
    @JvmField val device: AnalyticsSink,
    @JvmField val actions: Lazy<*>,
    @JvmField val auth: Lazy<*>,
) {
    /**
     * The playback core's state owner over the playback components' player, and the stopper that
     * drives it. The player starts empty and swaps to the ExoPlayer engine, a session the playback
     * components resolve (its playable comes with each prepare); its events go to the player owner.
     */
    @JvmField
    val stopper: Lazy<Any> = lazy {
        val components = playback.value as PlaybackComponents
        // The engine's events; the last one is kept for whoever follows the player's state later (its queue state).
        val events = MutableSharedFlow<PlaybackEvent>(replay = 1, extraBufferCapacity = 64)
        val dispatcher = PlayerDispatchers.playerThread()
        // The player's error handler: it stops the core through the stopper below, skips, restarts or
        // recovers the queue it reads (the core's queue state, below). This graph has no content rules.
        val queueStates = MutableStateFlow<QueueState>(IdleQueue)
        val handlerScope = CoroutineScope(SupervisorJob() + dispatcher)
        val errorHandler = PlaybackOwner(PlaybackScope.StateOwner(queueStates, queueStates),
            handlerScope, lazy { ToastHelper(context) }, null, {},
            PlaybackOwner.Session(MutableStateFlow(PlayerState(null))),
            PlaybackOwner.RestrictionChecker({ "" }, { _, _ -> emptyList() }, { emptySet() }, { _, _, _ -> false }, { _, _, _ -> false }, { _, _, _ -> false }),
            PlaybackOwner.PlaybackGate { _, _ -> false }, { _, _ -> }, {})
        val provider = PlayerProvider().apply {
            scope = NoOpPlayer
            pending = PlayerHolder()
            name = lazy {
                // The swap runs off the player thread; the session is resolved on it.
                ExoPlayerFactory { _, content, states, _ ->
                    runBlocking {
                        components.resolveStream(PlaybackItem(""), content as MutableSharedFlow<*>, states as MutableSharedFlow<*>,
                            errorHandler)
                    }
                }
            }
            copyListener = lazy { PlayerConfig() }
            arguments = PlayerParams()
            plainListener = MutableSharedFlow<Any>()
            host = events
        }
        val player = PlayerStateOwner(SmartSwapPlayerWrapper(provider, MultiLambda(1, {})), events, SessionStore(),
            PlaybackSwapController(MutableStateFlow(null)), dispatcher, ArtistKeyParser())
        val controller = QueueController()
        val owner = PlaybackStateOwner(PlaybackQueueStateOwner(QueueRegistry(), controller, MutableStateFlow(PendingState), dispatcher),
            player, controller, dispatcher)
        // Subscribed at once (unconfined), so the handler hears the first item the queue hands the player.
        handlerScope.launch(Dispatchers.Unconfined) { owner.queueState.collect(queueStates) }
        PlaybackStopper(PlaybackCore(owner), owner).also { errorHandler.stopper = it }
    }

    private val graph: Lazy<Graph> = lazy { throw UnsupportedOperationException("No library or queue") }

    fun graph(): Graph = graph.value

    /** The library and the queue (both the QueueStore and the QueueReader). */
    class Graph(@JvmField val library: LibraryComponent, @JvmField val queue: Any)
}

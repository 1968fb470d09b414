/*
 * Wires a playback core from real owners over a test engine, hands it to a StoreHolder through its
 * dependencies, then starts a radio queue and checks the state the holder ends up with.
 * PlayerStateOwner wraps a swapping player, PlaybackQueueStateOwner follows the registry's current
 * queue, and PlaybackStateOwner joins these with the queue controller. ScreenStateObserver
 * collects in a scope on the main dispatcher, so the test must run the Robolectric main looper
 * before the holder's state changes.
 */
package screen.flow

import analytics.AnalyticsData
import android.net.Uri
import android.os.Looper
import app.analytics.EventReporter
import app.audio.idleMainUntil
import app.analytics.ReporterProvider
import app.cache.CacheStore
import app.device.StateHolder
import app.dispatch2.MultiLambda
import app.itemmeta.CoverMetaPublisher
import app.itemmeta.ItemMetaSource
import app.media.session2.LazyCommandHolder
import app.media.session2.PlayerCommandHolder
import app.metadata.ItemMetaCache
import app.playable.AnalyticsValues
import app.playback.core.MediaTargetProvider
import app.playback.core.PlaybackSwapController
import app.playback.core.QueueRegistry
import app.playback.core.SessionStore
import app.playback4.PendingState
import app.playback5.SmartSwapPlayerWrapper
import app.playback8.PlayerContext
import app.playerstate.PlayerStateDeps
import app.session.SessionHolder
import app.state.QueueDescriptor
import app.ui.grid.QueueSource
import app.ui.grid.RatingSource
import controller.QueueController
import fmradio.FmRadioContentId
import fmradio.FmRadioPlayable
import fmradio.FmRadioStartRequest
import fmradio.FmRadioStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import parser.ArtistKeyParser
import playback3.DefaultSharedFmRadioPlaybackQueue
import playback4.PlaybackQueueStateOwner
import playback4.PlaybackStateOwner
import playback4.PlayerStateOwner
import playback4.TestEngine
import playback4.swappingProvider
import providers.ContextProvider
import resources.ResourceProvider

/** A station played through the playback core reaches the session adapter's state, with its cover. */
@RunWith(RobolectricTestRunner::class)
class ScreenStateObserverTest {
    /**
     * Unconfined dispatching runs each state update at once in the thread that triggers it,
     * instead of queueing it.
     */
    private val player = PlayerStateOwner(SmartSwapPlayerWrapper(swappingProvider(TestEngine()), MultiLambda(1, {})),
        MutableSharedFlow(), SessionStore(), PlaybackSwapController(MutableStateFlow(null)), Dispatchers.Unconfined, ArtistKeyParser())
    private val registry = QueueRegistry()
    private val controller = QueueController()
    /**
     * The queue state flow starts at PendingState until a queue is started.
     */
    private val owner = PlaybackStateOwner(PlaybackQueueStateOwner(registry, controller, MutableStateFlow(PendingState),
        Dispatchers.Unconfined), player, controller, Dispatchers.Unconfined)
    private val metaSource = object : ItemMetaSource {
        override val cache = ItemMetaCache()
        override val coverMetaPublisher = CoverMetaPublisher()
    }
    private val workerContext = object : ContextProvider {}
    private val commands = LazyCommandHolder(ResourceProvider(RuntimeEnvironment.getApplication(), workerContext), workerContext)
    /**
     * SupervisorJob keeps one failing collector from cancelling the others; the scope is cancelled
     * at the end of the test.
     */
    private val screenScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * The dependencies reuse the core's registry, controller, owner and metadata source, so the
     * observer sees the same queue that the test starts.
     */
    private val holder = StoreHolder({ _, _ -> }, ReporterProvider(EventReporter())).also {
        it.playerStateDeps = PlayerStateDeps(player, metaSource, PlayerHolder(), PlayerCommandHolder(commands), StateHolder(),
            PlayerContext(registry.currentQueue, controller.stateFlow, owner, object : CacheStore {}, metaSource, object : SessionHolder {}),
            object : RatingSource {}, object : QueueSource {})
        it.coroutineScope = screenScope
        it.playbackStateOwner = owner
        it.playerStateStore = player
    }
    /**
     * Station jazz with title Jazz, a stream URI and a cover URL; the cover is later expected as
     * the media item's artwork.
     */
    private val stream = FmRadioStream("jazz", "Jazz", Uri.parse("https://host/jazz"), "https://host/jazz.png", null, null,
        true, null, true, false, null, null, null)

    @Test
    fun aPlayedStationIsWhatTheSessionShows() {
        // Starts collecting in screenScope; idling the main looper lets these collectors run
        // before a queue is set.
        runBlocking { with(ScreenStateObserver(holder)) { screenScope.observe() } }
        shadowOf(Looper.getMainLooper()).idle()
        val queue = DefaultSharedFmRadioPlaybackQueue(object : QueueDescriptor {},
            FmRadioStartRequest(FmRadioContentId("jazz"), stream, AnalyticsValues(AnalyticsData("nav", "req"))), MediaTargetProvider())
        // Publishing the queue in the registry before it starts makes it the current queue that
        // the core plays.
        registry.currentQueue.value = queue
        queue.start()
        // Idles the main looper until the holder shows a media item, since updates reach it
        // through main-dispatcher coroutines.
        idleMainUntil { holder.lastState.mediaItems.isNotEmpty() }

        assertEquals("Jazz", holder.lastState.playlistMetadata.title)
        assertEquals(Uri.parse("https://host/jazz.png"), holder.lastState.mediaItems.single().mediaMetadata.artworkUri)
        // The holder's playable keeps the very stream object passed in the start request.
        assertSame(stream, (holder.playable as FmRadioPlayable).fmRadioStream)
        // Cancelling the scope ends the collectors that observe launched.
        screenScope.cancel()
    }
}

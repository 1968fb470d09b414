/*
 * Drives a real PlaybackStateOwner, built over PlaybackQueueStateOwner and PlayerStateOwner on
 * Dispatchers.Unconfined, with a fake engine that records play and pause, the last prepared
 * configuration and the last seek. Each test first puts the station in the current slot, starts
 * it, and waits on the Robolectric main looper until the player shows an FmRadioPlayable. The test
 * then acts through the QueueController's flows, a PlaybackStopper, the station stopping itself or
 * an event transition. It checks the registry slots, the controller's stateFlow and the station's
 * queue state.
 */
package playback4

import analytics.AnalyticsData
import android.net.Uri
import android.os.Looper
import app.dispatch2.MultiLambda
import app.media2.PlaybackStopper
import app.playable.AnalyticsValues
import app.playback.core.MediaTargetProvider
import org.junit.Assert.assertFalse
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineScope
import event.PlaybackEvent
import event.PlayWhenReadyChanged
import kotlinx.coroutines.runBlocking
import model.StartMode
import model.Resuming
import model.Play
import app.playable.PlaybackChangeKind
import app.playback.core.PauseReason
import app.playback.core.PlaybackItemState
import app.playback.core.PlaybackCore
import app.playback.core.PlaybackSwapController
import app.playback.core.QueueRegistry
import app.playback.core.SessionStore
import app.playback4.PendingState
import app.playback4.StoppedState
import app.playback5.SmartSwapPlayerWrapper
import app.player2.PlayerConfiguration
import app.state.QueueDescriptor
import controller.QueueController
import fmradio.FmRadioContentId
import fmradio.FmRadioPlayable
import fmradio.FmRadioStartRequest
import fmradio.FmRadioStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import model.Idle
import model.PreparingRadio
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import parser.ArtistKeyParser
import playback3.DefaultSharedFmRadioPlaybackQueue

/** A station made the current queue is played by the state owner's collectors, and the stopper stops it. */
@RunWith(RobolectricTestRunner::class)
class PlaybackStateOwnerTest {
    /**
     * Engine actions in call order; only play and pause are recorded here.
     */
    private val calls = mutableListOf<String>()
    /**
     * Last configuration given to the engine's prepare; a test sets it back to null so it can
     * detect the next prepare.
     */
    private var config: PlayerConfiguration? = null

    /**
     * Position the engine reports; a test sets it before a resume to check where the player seeks.
     */
    private var at = 0L
    /**
     * Last seek target; null until the engine's seekTo is called.
     */
    private var seekedTo: Long? = null

    /**
     * Overrides only the engine calls the tests observe; the item length and readiness stay at
     * TestEngine's 8000 ms.
     */
    private val engine = object : TestEngine() {
        override suspend fun prepare(config: PlayerConfiguration) { this@PlaybackStateOwnerTest.config = config }
        override suspend fun getPosition() = at
        override suspend fun seekTo(position: Long) { seekedTo = position }
        override suspend fun play() { calls += "play" }
        override suspend fun pause() { calls += "pause" }
    }
    private val provider = swappingProvider(engine)
    private val session = SessionStore()
    /**
     * Tests read this same SessionStore back for stopped and pauseReason.
     */
    private val player = PlayerStateOwner(
        SmartSwapPlayerWrapper(provider, MultiLambda(1, {})), MutableSharedFlow(), session,
        PlaybackSwapController(MutableStateFlow(null)), Dispatchers.Unconfined, ArtistKeyParser(),
    )
    private val registry = QueueRegistry()
    private val controller = QueueController()
    /**
     * The single QueueController goes to both owners; tests emit commands on its flows and read
     * its stateFlow.
     */
    private val owner = PlaybackStateOwner(
        PlaybackQueueStateOwner(registry, controller, MutableStateFlow(PendingState), Dispatchers.Unconfined),
        player, controller, Dispatchers.Unconfined,
    )
    private val stream = FmRadioStream("jazz", "Jazz", Uri.parse("https://host/jazz"), "img", null, null, true, null, true,
        false, null, null, null)

    /**
     * Polls up to 500 times. Each round runs the pending main-looper tasks, returns as soon as
     * done holds, and otherwise sleeps 10 ms, so it waits about 5 s at most. It returns without
     * failing, and the assertions after it report a timeout.
     */
    private fun awaitOnMain(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /**
     * JUnit builds a new test instance for every test, so each test gets a fresh station.
     */
    private val queue = DefaultSharedFmRadioPlaybackQueue(object : QueueDescriptor {},
        FmRadioStartRequest(FmRadioContentId("jazz"), stream, AnalyticsValues(AnalyticsData("nav", "req"))), MediaTargetProvider())

    /**
     * Puts the station in the current slot, starts it, then waits until the player's details turn
     * into an FmRadioPlayable.
     */
    private fun playStation() {
        registry.currentQueue.value = queue
        queue.start()
        awaitOnMain { player.details.value is FmRadioPlayable }
    }

    @Test
    fun theCurrentStationIsPreparedAndPlayedThenTheStopperStopsIt() {
        playStation()
        // Only play is expected: the station is prepared and played with no pause.
        assertEquals(listOf("play"), calls)
        assertSame(stream, (config!!.playable as FmRadioPlayable).fmRadioStream)
        assertEquals(PreparingRadio, controller.stateFlow.value)
        assertSame(stream, (player.details.value as FmRadioPlayable).fmRadioStream)

        // restart is expected to drain both slots and stop the session; the wait ends when
        // session.stopped becomes true.
        PlaybackStopper(PlaybackCore(owner), owner).restart()
        awaitOnMain { session.stopped.value }
        // Both queues are drained, the station is stopped and the player is Idle.
        assertNull(registry.currentQueue.value)
        assertTrue(queue.queue.value is StoppedState)
        assertEquals(Idle, controller.stateFlow.value)
    }

    @Test
    fun aStationThatStopsOnItsOwnFreesItsSlotAndStopsThePlayer() {
        playStation()
        // The station is stopped directly, with no command, and is still expected to free its slot
        // and bring the controller to Idle.
        queue.stop()
        awaitOnMain { session.stopped.value }
        assertNull(registry.currentQueue.value)
        assertEquals(Idle, controller.stateFlow.value)
    }

    @Test
    fun aResumedItemStartsWhereThePlayerStandsAndARestartedOneIsPreparedAgainAtItsOwnPosition() {
        playStation()
        // Snapshot of the loaded item, reused by both commands below so that they refer to the
        // same item.
        val item = (player.playbackRepository.state as PlaybackItemState).snapshot()
        // The engine now reports 3000 ms, so a RESUME with no position of its own is expected to
        // seek there.
        at = 3000L
        runBlocking { controller.currentPosition.emit(Play(item, StartMode.RESUME, null, PlaybackChangeKind.PlayableChange, true)) }
        awaitOnMain { seekedTo == 3000L }
        assertEquals(Resuming, controller.stateFlow.value)

        // Cleared so the wait below ends only on a fresh prepare for the restart.
        config = null
        runBlocking { controller.currentPosition.emit(Play(item, StartMode.RESTART, 5000L, PlaybackChangeKind.PlayableChange, true)) }
        awaitOnMain { config != null }
        // A restart keeps the status and takes the item's own position, not the command's.
        assertEquals(item.positionMs, config!!.currentPosition)
        assertEquals(Resuming, controller.stateFlow.value)
    }

    @Test
    fun aRefreshRequestForcesAPauseAndHandsTheCurrentStationBack() {
        playStation()
        // A refresh request is expected to leave FORCE_PAUSE as the pause reason, stop the station
        // and empty the current slot.
        runBlocking { controller.refreshRequests.emit(Unit) }
        awaitOnMain { controller.stateFlow.value == Idle }
        assertEquals(PauseReason.FORCE_PAUSE, session.pauseReason.value)
        assertTrue(queue.queue.value is StoppedState)
        assertNull(registry.currentQueue.value)
    }

    @Test
    fun aTransitionToANewItemWhileStartedHandsTheStationBackButTheSameItemAgainDoesNot() {
        playStation()
        val item = (player.playbackRepository.state as PlaybackItemState).snapshot()
        val transitions = EventTransitionCollector(owner, controller)
        // The emit runs on Dispatchers.IO so this thread stays free to run main-looper tasks until
        // the call completes.
        fun transition(previous: PlaybackEvent?) {
            val call = CoroutineScope(Dispatchers.IO).async { transitions.emit(previous to PlayWhenReadyChanged(item)) }
            awaitOnMain { call.isCompleted }
        }
        // A previous event equal to the new one counts as the same item, so the station must keep
        // playing.
        transition(PlayWhenReadyChanged(item))
        assertFalse(queue.queue.value is StoppedState)
        // A null previous event makes the next event a new item, which is expected to stop the
        // station and bring the controller to Idle.
        transition(null)
        awaitOnMain { controller.stateFlow.value == Idle }
        assertTrue(queue.queue.value is StoppedState)
        assertEquals(Idle, controller.stateFlow.value)
    }
}

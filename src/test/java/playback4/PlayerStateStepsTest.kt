/*
 * Drives a PlayerStateOwner whose player is a SmartSwapPlayerWrapper over a PlayerProvider holding
 * a recording engine. Its PlaybackSwapController holds a recording event sink as its state. A
 * single call list collects the engine's play and pause and the sink's seek, pause, close and
 * release in order, so one assertion checks the sequence across both. Other tests check the bounds
 * of the content position and that saved coroutine frames run their methods again.
 */
package playback4

import app.dispatch2.MultiLambda
import app.playable.PlaybackSpeed
import app.playable.PlaybackVolume
import app.playable.StopReason
import app.playback.core.PauseReason
import app.playback.core.PlaybackEventSink
import app.playback.core.PlaybackSwapController
import app.playback.core.SessionStore
import app.playback5.SmartSwapPlayerWrapper
import app.player4.PlayerProvider
import app.replay.ReplayReason
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import app.playback.core.NoOpEventSink
import app.playback.core.WaitContinuation
import org.junit.Test
import parser.ArtistKeyParser

/** The pause, resume, close and release steps PlayerStateOwner takes on the session, the player and the loaded item. */
class PlayerStateStepsTest {
    private val calls = mutableListOf<String>()

    /**
     * Reports 1200 ms unless a test changes at, which the position-bounds test does.
     */
    private inner class Engine : TestEngine() {
        var at = 1200L
        override suspend fun getPosition() = at
        override suspend fun play() { calls += "play" }
        override suspend fun pause() { calls += "pause" }
    }

    /**
     * Records only seek, pause, close and release, each with the position it gets; the other
     * events are ignored.
     */
    private inner class Item : PlaybackEventSink {
        override suspend fun onWait(position: Long) {}
        override suspend fun onStop(idx: Long, stopReason: StopReason) {}
        override suspend fun onVolumeChanged(volume: PlaybackVolume) {}
        override suspend fun onSeek(position: Long) { calls += "item seek $position" }
        override suspend fun onReplay(idx: Long, reason: ReplayReason) {}
        override suspend fun onExternalClose() { calls += "item close" }
        override suspend fun onSpeedChanged(speed: PlaybackSpeed) {}
        override suspend fun onExternalRelease() { calls += "item release" }
        override suspend fun onPause(position: Long) { calls += "item pause $position" }
        override suspend fun onQueueMoved(from: Long, to: Long) {}
    }

    private val engine = Engine()
    private val session = SessionStore()
    /**
     * The controller's state starts as the recording item, so item events reach the call list.
     */
    private val controller = PlaybackSwapController(MutableStateFlow(null)).apply { state = Item() }
    private val owner = PlayerStateOwner(
        SmartSwapPlayerWrapper(PlayerProvider().apply { scope = engine }, MultiLambda(1, {})), MutableSharedFlow(),
        session, controller, Dispatchers.Unconfined, ArtistKeyParser(),
    )

    @Test
    fun eachStepSetsTheSessionThenThePlayerThenTheLoadedItem() = runBlocking {
        // In order, the five steps yield pause with item pause, pause with item pause, play with
        // item seek, pause with item close, and pause with item release; every item call carries
        // 1200.
        owner.setPlayWhenReady(false)
        assertEquals(PauseReason.PAUSE, session.pauseReason.value)
        owner.setPlayWhenReady(true)
        assertEquals(PauseReason.FORCE_PAUSE, session.pauseReason.value)
        // The session is stopped first, so the checks that follow show that pausePlayback clears
        // both the pause reason and the stopped flag.
        session.stop()
        owner.pausePlayback()
        assertEquals(null, session.pauseReason.value)
        assertFalse(session.stopped.value)
        owner.stopPlayback()
        assertEquals(PauseReason.EXTERNAL, session.pauseReason.value)
        owner.reset()
        assertEquals(PauseReason.EXTERNAL, session.pauseReason.value)
        // The item gets the position the player had before the step.
        assertEquals(listOf("pause", "item pause 1200", "pause", "item pause 1200", "play", "item seek 1200",
            "pause", "item close", "pause", "item release"), calls)
    }

    @Test
    fun theContentPositionStaysWithinTheItemsLength() = runBlocking {
        // 9000 lies past the 8000 ms item and is expected back as 8000; -5 is expected back as 0.
        engine.at = 9000L
        assertEquals(8000L, owner.getContentPosition())
        engine.at = -5L
        assertEquals(0L, owner.getContentPosition())
    }

    /** The running coroutine's own frame, as the type a saved frame takes for its caller. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> callerFrame(frame: Continuation<*>): T = frame as T

    @Test
    fun theSavedFramesOfStopAndOfTheSwapWaitRunTheirMethodsAgain() = runBlocking {
        // suspendCoroutineUninterceptedOrReturn hands over the test's own continuation.
        // invokeSuspend runs the frame's method again, so the stop frame is expected to mark the
        // session stopped. The swap wait frame is expected to leave the controller's state as
        // NoOpEventSink.
        suspendCoroutineUninterceptedOrReturn<Any?> { QueueItemContinuation(owner, callerFrame(it)).invokeSuspend(Unit) }
        assertTrue(session.stopped.value)
        suspendCoroutineUninterceptedOrReturn<Any?> { WaitContinuation(controller, callerFrame(it)).invokeSuspend(Unit) }
        assertSame(NoOpEventSink.INSTANCE, controller.state)
    }
}

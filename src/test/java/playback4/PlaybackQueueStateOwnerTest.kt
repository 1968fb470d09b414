/*
 * Exercises PlaybackQueueStateOwner with a real QueueRegistry, a Controller fake that logs each
 * prepare and reset with its arguments, and a playback state flow starting at PendingState. Tests
 * place queues in the registry's current and pending slots, call prepareAndPlay, releaseQueue or
 * publishQueue, and compare the slots, the stop counts and the controller's call log. One test
 * holds the registry's listenersB lock across a cancellation to show that the reset still runs.
 * Another moves the playback flow to check when queueState shows the active item.
 */
package playback4

import analytics.AnalyticsData
import android.net.Uri
import app.playable.AnalyticsValues
import app.playback.core.MediaTargetProvider
import app.playback.core.PlaybackController
import app.playback.core.QueueRegistry
import app.playback4.ActiveState
import app.playback4.PendingState
import app.playback4.PlaybackQueue
import app.playback4.PlaybackState
import app.playback4.PlaybackStep
import app.playback4.StoppedState
import app.state.QueueDescriptor
import fmradio.FmRadioContentId
import fmradio.FmRadioStartRequest
import fmradio.FmRadioStream
import fmradio.QueueStartInfo
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playback3.DefaultSharedFmRadioPlaybackQueue
import player.queue.FmRadioQueueState

@RunWith(RobolectricTestRunner::class)
class PlaybackQueueStateOwnerTest {

    /**
     * Logs every prepare and reset as text with its arguments, in call order, so a test can
     * compare the exact sequence.
     */
    private class Controller : PlaybackController {
        val calls = ArrayList<String>()
        override suspend fun prepare(playWhenReady: Boolean, secondary: Boolean) { calls += "prepare($playWhenReady, $secondary)" }
        override suspend fun reset(secondary: Boolean) { calls += "reset($secondary)" }
    }

    /**
     * Counts stop calls so a test can tell which queue publishQueue stopped.
     */
    private class Queue : PlaybackQueue {
        var stops = 0
        override fun start() {}
        override fun stop() { stops++ }
    }

    private val registry = QueueRegistry()
    private val controller = Controller()
    private val playback = MutableStateFlow<PlaybackState>(PendingState)
    /**
     * Dispatchers.Unconfined starts work at once in the calling thread, and the tests count on
     * this when they read results right after a call or a flow update.
     */
    private val owner = PlaybackQueueStateOwner(registry, controller, playback, Dispatchers.Unconfined)

    /**
     * Builds a real station queue from fixed stream and analytics values; each call returns a new
     * instance.
     */
    private fun station(): DefaultSharedFmRadioPlaybackQueue {
        val stream = FmRadioStream("1", "Jazz", Uri.parse("https://host/1"), "img", null, null, true, null, true,
            false, null, null, null)
        val values = AnalyticsValues(AnalyticsData("nav", "req"))
        return DefaultSharedFmRadioPlaybackQueue(object : QueueDescriptor {}, FmRadioStartRequest(FmRadioContentId("1"), stream, values), MediaTargetProvider())
    }

    @Test
    fun aStationIsPreparedStartedAndPutInTheCurrentSlot() = runBlocking {
        val queue = station()
        // The step returns at once, so prepareAndPlay completes and the current slot can be
        // checked straight after.
        owner.prepareAndPlay(queue, object : QueueStartInfo {}, true, PlaybackStep { Unit })
        assertSame(queue, registry.currentQueue.value)
        // The controller is prepared only while no queue is current, and not reset once one is.
        assertEquals(listOf("prepare(true, false)"), controller.calls)

        // releaseQueue is expected to empty the current slot and reset both sides, false before
        // true.
        owner.releaseQueue()
        assertNull(registry.currentQueue.value)
        assertEquals(listOf("prepare(true, false)", "reset(false)", "reset(true)"), controller.calls)
    }

    @Test
    fun aSwapCancelledWhileTheLockIsHeldStillResetsTheControllerOnceItIsFree() = runBlocking {
        // Completed from inside the step, which proves the job has reached prepareAndPlay before
        // the test takes the lock.
        val entered = CompletableDeferred<Unit>()
        val job = launch(Dispatchers.Default) {
            owner.prepareAndPlay(station(), object : QueueStartInfo {}, true, PlaybackStep { entered.complete(Unit); awaitCancellation() })
        }
        entered.await()
        registry.listenersB.lock()
        job.cancel()
        // The cancelled swap waits for the lock instead of giving up its reset.
        assertNull(withTimeoutOrNull(300) { job.join() })
        // Once the lock is free the job finishes, and the log shows exactly one reset(false) after
        // the prepare.
        registry.listenersB.unlock()
        job.join()
        assertEquals(listOf("prepare(true, false)", "reset(false)"), controller.calls)
    }

    @Test
    fun stoppingAQueueResetsOnlyTheSideItLeftEmpty() = runBlocking {
        // primary fills the current slot and pending fills the pending slot, and each queue counts
        // its own stops.
        val primary = Queue()
        val pending = Queue()
        registry.currentQueue.value = primary
        registry.pendingQueue.value = pending
        // A queue in neither slot resets nothing.
        owner.publishQueue(Queue())
        // Publishing the pending queue stops it and resets the secondary side (true); publishing
        // primary then resets the primary side (false), which gives the logged order.
        owner.publishQueue(pending)
        owner.publishQueue(primary)
        assertEquals(1, pending.stops)
        assertEquals(1, primary.stops)
        assertEquals(listOf("reset(true)", "reset(false)"), controller.calls)
    }

    @Test
    fun queueStateFollowsTheActiveItemOnlyWhilePlaybackIsActive() = runBlocking {
        registry.activeItem.value = "item"
        // Playback is still PendingState, so the active item is not exposed yet.
        assertNull(owner.queueState.value)
        playback.value = ActiveState(FmRadioQueueState(null, null))
        assertEquals("item", owner.queueState.value)
        // With no current queue, a state update clears the active item until the next one comes.
        owner.updateIfDifferent(PendingState)
        assertNull(owner.queueState.value)
        registry.activeItem.value = "next"
        assertEquals("next", owner.queueState.value)
        // StoppedState clears queueState again even though activeItem still holds "next".
        playback.value = StoppedState(null)
        assertNull(owner.queueState.value)
    }
}

/*
 * Calls WaveQueueCommandHandler's execute directly, on an execution context whose queue state
 * holds "wave", with a hand-built continuation frame. Case 0 with NextCommand returns
 * CommandSkipped. Case 1 with PrevCommand, given a frame preset with a label and a Replay result,
 * returns a CommandFailed whose cause is a CommandException.
 */
package app.player

import app.playback5.CallerFrame
import execution.ExecutionContext
import executor.CommandFailed
import executor.CommandSkipped
import failures.CommandException
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import queue.QueueState
import sync.ReplayOutcome

class WaveQueueCommandHandlerTest {

    /**
     * The queue state flow holds "wave" for both tests.
     */
    private val context = ExecutionContext(QueueState(MutableStateFlow("wave")))

    @Test
    fun nextOnTheWaveQueueIsSkipped() {
        // The frame's continuation does nothing; only execute's return value is checked.
        assertEquals(CommandSkipped, WaveQueueCommandHandler(0).execute(NextCommand, context, CallerFrame(Continuation(EmptyCoroutineContext) {})))
    }

    @Test
    fun aPrevWhoseReplayAsksForAReplayFails() {
        val handler = WaveQueueCommandHandler(1)
        val frame = PrevContinuation(handler, CallerFrame(Continuation(EmptyCoroutineContext) {}))
        // The label is set to 1 with its top bit on, and the frame then carries Replay as its
        // result, so execute proceeds from that point with that result instead of from the start.
        frame.label = 1 or Int.MIN_VALUE
        frame.result = ReplayOutcome.Replay
        val result = handler.execute(PrevCommand, context, frame)
        assertTrue((result as CommandFailed).cause is CommandException)
    }
}

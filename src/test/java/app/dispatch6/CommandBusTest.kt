/*
 * Checks CommandBus, built over a session store, a queue state owner, a playback holder and the
 * Attributes tables that map command classes to lazily created executors. A queue command runs in
 * a transaction that emits QueueSignal on the holder's events and then hands back the queue
 * snapshot taken before the executor ran, even if the executor throws. Flow commands chain
 * FollowUp results to simple-command executors, and a job that cancels itself yields false.
 */
package app.dispatch6

import app.command.ExecutorEntry
import app.command.FlowCommand
import app.command.FlowCommandExecutor
import app.command.JobCommand
import app.command.QueueCommand
import app.command.QueueCommandExecutor
import app.command.SimpleCommand
import app.command.SimpleCommandExecutor
import app.holder.PlaybackHolder
import app.media4.Attributes
import app.playable.Completed
import app.playable.FlowResult
import app.playable.FollowUp
import app.playback.core.PlaybackController
import app.playback.core.QueueRegistry
import app.playback4.PendingState
import app.signal.QueueSignal
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import playback4.PlaybackQueueStateOwner
import pulse.cpu.UserSessionStore

class CommandBusTest {

    /**
     * Marker commands whose classes key the executor tables in Attributes.
     */
    private object Clear : QueueCommand
    private object Mark : SimpleCommand
    private object Start : FlowCommand

    private val registry = QueueRegistry()
    private val store = PlaybackQueueStateOwner(registry, object : PlaybackController {
        override suspend fun prepare(playWhenReady: Boolean, secondary: Boolean) {}
        override suspend fun reset(secondary: Boolean) {}
    }, MutableStateFlow(PendingState), Dispatchers.Unconfined)
    private val holder = PlaybackHolder()
    private val attributes = Attributes(null)
    private val bus = CommandBus(UserSessionStore(0, null), store, holder, attributes)

    /**
     * Clears the current queue before it may throw, so any failure comes after the state has
     * already changed.
     */
    private fun clearing(failure: Exception?) = object : QueueCommandExecutor {
        override suspend fun execute(command: QueueCommand, store: PlaybackQueueStateOwner): Boolean {
            store.playbackHolder.currentQueue.value = null
            if (failure != null) throw failure
            return true
        }
    }

    /** Runs [block] while collecting the holder's events; returns its result and the events. */
    private fun <T> withEvents(block: suspend () -> T): Pair<T, List<Any?>> = runBlocking {
        val events = mutableListOf<Any?>()
        // UNDISPATCHED starts collecting before block runs, so no early event is missed. The
        // finally clause cancels the collector even when block throws.
        val collector = launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { holder.events.toList(events) }
        val result = try { block() } finally { collector.cancel() }
        result to events
    }

    @Test
    fun aQueueCommandRunsItsExecutorBetweenTheSignalAndTheSnapshotItStartedFrom() {
        registry.currentQueue.value = "queue A"
        attributes.queueExecutors[Clear::class] = ExecutorEntry(lazy { clearing(null) })

        val (ran, events) = withEvents { bus.runCommand(Clear) }

        assertTrue(ran)
        assertEquals(null, registry.currentQueue.value)
        // The snapshot event is queue A, the value the queue held before the executor cleared it.
        assertEquals(listOf(QueueSignal, "queue A"), events)
    }

    @Test
    fun aFailingQueueCommandStillHandsTheSnapshotBack() {
        registry.currentQueue.value = "queue A"
        attributes.queueExecutors[Clear::class] = ExecutorEntry(lazy { clearing(IllegalStateException("boom")) })

        val (failure, events) = withEvents { runCatching { bus.runCommand(Clear) }.exceptionOrNull() }

        assertEquals("boom", failure?.message)
        // The same two events appear despite the exception, and the caller receives the executor's
        // exception.
        assertEquals(listOf(QueueSignal, "queue A"), events)
    }

    @Test
    fun aCommandWithoutAnExecutorOpensNoTransaction() {
        val (ran, events) = withEvents { bus.runCommand(Clear) }

        assertFalse(ran)
        assertEquals(emptyList<Any?>(), events)
    }

    @Test
    fun aFlowsFollowUpRunsTheNextCommandsExecutor() = runBlocking {
        val marked = mutableListOf<SimpleCommand>()
        attributes.flowExecutors[Start::class] = ExecutorEntry(lazy {
            object : FlowCommandExecutor {
                override suspend fun execute(command: FlowCommand, context: UserSessionStore): FlowResult =
                    if (marked.isEmpty()) FollowUp(Mark) else Completed
            }
        })
        attributes.simpleExecutors[Mark::class] = ExecutorEntry(lazy {
            object : SimpleCommandExecutor {
                override suspend fun execute(command: SimpleCommand, context: UserSessionStore): Boolean {
                    marked += command
                    return false
                }
            }
        })

        // The first run yields the Mark executor's false, while the second run finds a mark and
        // completes with true.
        assertFalse(bus.runFlow(Start))
        assertEquals(listOf<SimpleCommand>(Mark), marked)
        assertTrue(bus.runFlow(Start))
    }

    @Test
    fun aJobCancelledOnItsOwnYieldsFalseWithoutCancellingTheCaller() = runBlocking {
        val cancelled = object : JobCommand {
            // The job cancels its own scope, so coroutineScope throws CancellationException
            // instead of returning true.
            override suspend fun execute(bus: CommandBus): Boolean = kotlinx.coroutines.coroutineScope { cancel(); true }
        }
        val done = object : JobCommand {
            override suspend fun execute(bus: CommandBus): Boolean = true
        }

        assertFalse(bus.runJob(cancelled))
        // The bus keeps working after the cancelled job, and the caller's runBlocking is not
        // cancelled.
        assertTrue(bus.runJob(done))
    }
}

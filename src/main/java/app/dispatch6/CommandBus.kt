/*
 * Commands are run by executors that are looked up by the command's runtime class in one of three
 * registry maps; a missing executor is logged and reported as false. Queue commands run against
 * the queue state owner and are bracketed by a signal emission and an endTransaction call. Simple
 * and flow commands run against the user session store, and a flow result can chain into further
 * commands. Job commands get the bus itself, so they can send nested commands back through it.
 */
package app.dispatch6

import app.command.FlowCommand
import app.command.JobCommand
import app.command.QueueCommand
import app.command.SimpleCommand
import app.holder.PlaybackHolder
import app.logging.logError
import app.media4.Attributes
import app.playable.Aborted
import app.playable.Completed
import app.playable.FollowUp
import app.signal.QueueSignal
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import playback4.PlaybackQueueStateOwner
import pulse.cpu.UserSessionStore

/**
 * Routes commands to the executors registered for their class.
 */
internal class CommandBus(
    private val context: UserSessionStore,
    private val store: PlaybackQueueStateOwner,
    private val queue: PlaybackHolder,
    private val registry: Attributes,
) {
    /**
     * Executes a queue [command]. The queue snapshot taken before execution is handed
     * back once the command finishes, also when it fails or is cancelled.
     */
    suspend fun runCommand(command: QueueCommand): Boolean {
        val executor = registry.queueExecutors[command::class]?.executor?.value
        if (executor == null) {
            "Developer Error. Executor not found for command=$command".logError()
            return false
        }
        queue.events.tryEmit(QueueSignal)
        // The snapshot is read before the executor runs, so endTransaction always receives the
        // state from before the command.
        val snapshot = store.playbackHolder.snapshot.value
        try {
            return executor.execute(command, store)
        } finally {
            // NonCancellable lets the suspending endTransaction finish even when the caller is
            // already cancelled; otherwise it would throw at its first suspension point.
            withContext(NonCancellable) { queue.endTransaction(snapshot) }
        }
    }

    suspend fun handleCommand(command: SimpleCommand): Boolean {
        val executor = registry.simpleExecutors[command::class]?.executor?.value
        if (executor == null) {
            "Developer Error. Executor not found for command=$command".logError()
            return false
        }
        return executor.execute(command, context)
    }

    /**
     * Runs [command] in a child coroutine; a run that ends in cancellation yields false.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun runJob(command: JobCommand): Boolean = coroutineScope {
        val job = async { command.execute(this@CommandBus) }
        // join does not rethrow, so a cancelled child is caught here. A child that fails with any
        // other exception fails the whole coroutineScope instead.
        job.join()
        if (job.getCompletionExceptionOrNull() is CancellationException) false else job.getCompleted()
    }

    suspend fun runFlow(command: FlowCommand): Boolean {
        val executor = registry.flowExecutors[command::class]?.executor?.value
        if (executor == null) {
            "Developer Error. Executor not found for command=$command".logError()
            return false
        }
        // A follow-up result chains into the next command
        return when (val result = executor.execute(command, context)) {
            is FollowUp -> when (val next = result.command) {
                is SimpleCommand -> handleCommand(next)
                is FlowCommand -> runFlow(next)
            }
            Completed -> true
            Aborted -> false
        }
    }
}

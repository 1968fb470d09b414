package app.command

import app.dispatch6.CommandBus
import playback4.PlaybackQueueStateOwner
import pulse.cpu.UserSessionStore

/** A command that changes the playback queue; CommandBus runs it between a queue signal and endTransaction. */
interface QueueCommand

/** A command a flow executor may hand on as its follow-up: a simple or a flow command. */
sealed interface ChainedCommand

/** A command run once by its executor against the session store. */
interface SimpleCommand : ChainedCommand

/** A command whose executor ends in a FlowResult (a follow-up, completed or aborted). */
interface FlowCommand : ChainedCommand

/** A command that runs itself on the bus, in a child coroutine of the caller. */
internal interface JobCommand {
    suspend fun execute(bus: CommandBus): Boolean
}

/** Runs the queue commands of one class against the queue state owner. */
interface QueueCommandExecutor {
    suspend fun execute(command: QueueCommand, store: PlaybackQueueStateOwner): Boolean
}

/** Runs the simple commands of one class. */
interface SimpleCommandExecutor {
    suspend fun execute(command: SimpleCommand, context: UserSessionStore): Boolean
}

/** Runs the flow commands of one class. */
interface FlowCommandExecutor {
    suspend fun execute(command: FlowCommand, context: UserSessionStore): app.playable.FlowResult
}

/** The executor registered for one command class, made on first use. */
class ExecutorEntry<E>(val executor: Lazy<E>)

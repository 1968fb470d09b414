package executor

import command.Command
import execution.ExecutionContext
import rc.c_2

/** Runs one queue command in its context; the continuation is the caller's frame. */
interface CommandExecutor {
    fun execute(queueCommand: Command, context: ExecutionContext, continuation: c_2): Any?
}

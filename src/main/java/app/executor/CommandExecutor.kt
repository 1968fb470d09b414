package app.executor

import app.command.CommandBase
import app.context.CommandContext

/**
 * Runs one kind of media-session command against the playback core in [CommandContext].
 */
interface CommandExecutor {
    suspend fun execute(command: CommandBase, context: CommandContext): Any
}

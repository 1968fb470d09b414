package app.executor

import app.context.CommandContext
import app.protocol.CommandTag

/** Runs one kind of media-session command against the playback core in [CommandContext]. */
interface CommandExecutor {
    suspend fun execute(command: CommandTag, context: CommandContext): Any
}

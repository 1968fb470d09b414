package executor

/** How a queue command ended. */
sealed interface CommandResult

data object CommandCompleted : CommandResult

data object CommandSkipped : CommandResult

data class CommandFailed(val cause: Throwable) : CommandResult

package app.playable

import app.command.ChainedCommand

/** How a flow command's executor ended. */
sealed interface FlowResult

/** Ended by handing on [command], which the bus runs next. */
class FollowUp(val command: ChainedCommand) : FlowResult

/** Ended with its work done. */
data object Completed : FlowResult

/** Ended without doing its work. */
data object Aborted : FlowResult

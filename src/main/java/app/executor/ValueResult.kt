package app.executor

/** A command's outcome that carries a value: a queue update or a command for the player. */
data class ValueResult(val value: Any?)

package failures

/** The failure of a queue command whose replay failed. */
class CommandException : Exception()

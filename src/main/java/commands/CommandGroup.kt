package commands

/** Commands the queue runs together, in the order given. */
class CommandGroup(val commands: List<Any>)

package command

/** A queue command: the task it carries out and the steps that carry it out, in order. */
class QueueCommand(val task: Any, val steps: List<QueueStep>)

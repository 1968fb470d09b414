package execution

/** What a queue command runs against: the state of the queue it is given. */
class ExecutionContext(@JvmField val queueState: Any?)

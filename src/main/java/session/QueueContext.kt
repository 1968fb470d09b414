package session

/** The host a queue starts in and the listener told when it has started. */
class QueueContext(val host: Any, val listener: Any)

package app.queue2

/** A queue still being prepared: it has no snapshot yet. */
object PendingState : QueueResult

package app.playable

/** The queue state while nothing is prepared or playing. */
object Idle : QueueState

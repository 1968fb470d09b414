package app.playable

/** The queue state while the current item can't be played. */
object NotPlayable : QueueState

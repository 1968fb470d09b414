package queue

/** Where a station stands in the current queue, as its row shows it. */
sealed class InCurrentQueueState(val isPlaying: Boolean, val isLoading: Boolean)

object NotInCurrentQueueState : InCurrentQueueState(false, false)

object PausedInCurrentQueueState : InCurrentQueueState(false, false)

object PlayingInCurrentQueueState : InCurrentQueueState(true, false)

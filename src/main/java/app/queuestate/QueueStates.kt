package app.queuestate

import app.playable.PlayingState
import app.playable.PreparingQueueState
import app.playable.QueueState
import app.playable.Ready

/** The playing state of a ready or preparing queue; an idle queue has none. */
private val QueueState.playingState: PlayingState?
    get() = when (this) {
        is Ready -> playingState
        is PreparingQueueState -> playingState
        else -> null
    }

/** True while the queue plays, or will play once ready; a suspended queue does not count. */
val QueueState.isPlayingWhenReady: Boolean
    get() = playingState == PlayingState.PlayWhenReady

val QueueState.isSuspended: Boolean
    get() = playingState == PlayingState.Suspended

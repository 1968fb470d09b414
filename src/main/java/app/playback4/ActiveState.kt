package app.playback4

import player.queue.FmRadioQueueState

data class ActiveState(
    val state: FmRadioQueueState
) : Node2 {
    /**
     * Prints as Active, not ActiveState, with the wrapped queue state.
     */
    override fun toString(): String = "Active(state=$state)"

    /** The active queue's snapshot, as the queue-state commands read it. */
    val queueState: FmRadioQueueState
        get() = state
}

/** Whether the queue is active, as PlaybackQueueStateOwner follows it. */
val PlaybackState.isActive: Boolean
    get() = this is ActiveState

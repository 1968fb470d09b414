package app.player2

import model.base.AbstractModel
import player.queue.FmRadioQueueState

/** Converts a queue state (an FM radio queue's, or a model entry) into what its user needs. */
interface QueueStateConverter {
    fun mapEntry(queueState: AbstractModel): Any?

    fun mapItem(queueState: FmRadioQueueState): Any?
}

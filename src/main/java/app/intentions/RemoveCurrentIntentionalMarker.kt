package app.intentions

import app.registry.Factory
import model.base.AbstractModel
import player.queue.FmRadioQueueState

/**
 * Whether the queue can move past its current item: a station has none after it, a wave goes on
 * to its next one.
 */
class RemoveCurrentIntentionalMarker : Factory {
    override fun fromItem(queueState: FmRadioQueueState): Any = false

    override fun fromEntry(entry: AbstractModel): Any = true
}

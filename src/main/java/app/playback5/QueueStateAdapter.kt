/*
 * Implements both Factory conversions by handing the queue state straight to the delegate
 * converter, model entries to mapEntry and FM radio queue states to mapItem, and returns its
 * result unchanged.
 */
package app.playback5

import app.player2.QueueStateConverter
import app.registry.Factory
import model.base.AbstractModel
import player.queue.FmRadioQueueState

public abstract class QueueStateAdapter(public final val delegate: QueueStateConverter) : Factory {
    public final override fun fromEntry(queueState: AbstractModel): Any? {
        return this.delegate.mapEntry(queueState);
    }

    public final override fun fromItem(queueState: FmRadioQueueState): Any? {
        return this.delegate.mapItem(queueState);
    }
}

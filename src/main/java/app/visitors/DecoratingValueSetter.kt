package app.visitors

import app.registry.Factory
import model.base.AbstractModel
import player.queue.FmRadioQueueState

/** Hands each queue kind on to [visitor] and gives whether it took the change. */
class DecoratingValueSetter(private val visitor: Factory) : Factory {
    override fun fromItem(queueState: FmRadioQueueState): Any = visitor.fromItem(queueState) == true

    override fun fromEntry(entry: AbstractModel): Any = visitor.fromEntry(entry) == true
}

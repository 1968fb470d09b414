package app.live

import app.registry.Factory
import app.replay.ReplayReason
import model.base.AbstractModel
import player.queue.FmRadioQueueState

/** Starts the queue's current item again (it fell behind the live window) through [restart]. */
class LiveWindowRestart(private val restart: (ReplayReason) -> Any?, private val reason: ReplayReason) : Factory {
    override fun fromItem(queueState: FmRadioQueueState): Any {
        restart(reason)
        return true
    }

    override fun fromEntry(entry: AbstractModel): Any {
        restart(reason)
        return true
    }
}

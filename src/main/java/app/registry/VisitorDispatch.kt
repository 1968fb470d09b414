/*
 * Dispatches a target object to the matching method of a visitor, chosen by mode. Modes 0 to 4
 * expect a PlaybackSnapshot with a Factory visitor, and modes 5 and up expect a PlaybackQueue with
 * a PlaybackQueueVisitor. Only modes 2, 3 and 9 reach a visitor call: modes 2 and 3 return its
 * result, and mode 9 returns null.
 */
package app.registry

import player.queue.PlayerQueueStateProvider as FmRadioQueue
import player.queue.FmRadioQueueState
import app.playback4.PlaybackQueue
import app.playable.PlaybackSnapshot as QueueState
import model.base.AbstractModel as WaveQueueState
import app.registry.Factory as QueueStateVisitor

// Queue kinds whose concrete type cannot be reached always fail with a ClassCastException.
class VisitorDispatch(
    private val mode: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(target: Any?, visitor: Any?): Any? =
        when (mode) {
            0 -> {
                // The target is cast before the visitor, so a wrong target fails first, and a
                // mismatched pair raises ClassCastException from the casts themselves.
                target as QueueState
                visitor as QueueStateVisitor
                throw ClassCastException()
            }
            1 -> {
                target as QueueState
                visitor as QueueStateVisitor
                throw ClassCastException()
            }
            2 -> {
                val state = target as QueueState
                val stateVisitor = visitor as QueueStateVisitor
                // The snapshot must also be an AbstractModel; if it is not, this cast raises
                // ClassCastException before fromEntry runs.
                stateVisitor.fromEntry(state as WaveQueueState)
            }
            3 -> {
                val state = target as QueueState
                val stateVisitor = visitor as QueueStateVisitor
                // This has the same shape as mode 2 but requires an FmRadioQueueState and returns
                // what fromItem gives.
                stateVisitor.fromItem(state as FmRadioQueueState)
            }
            4 -> {
                target as QueueState
                visitor as QueueStateVisitor
                throw ClassCastException()
            }
            5 -> {
                target as PlaybackQueue
                visitor as PlaybackQueueVisitor
                throw ClassCastException()
            }
            6 -> {
                target as PlaybackQueue
                visitor as PlaybackQueueVisitor
                throw ClassCastException()
            }
            7 -> {
                target as PlaybackQueue
                visitor as PlaybackQueueVisitor
                throw ClassCastException()
            }
            8 -> {
                target as PlaybackQueue
                visitor as PlaybackQueueVisitor
                throw ClassCastException()
            }
            9 -> {
                val queue = target as PlaybackQueue
                val queueVisitor = visitor as PlaybackQueueVisitor
                queueVisitor.visitFmRadio(queue as FmRadioQueue)
                // The visitFmRadio result is dropped, so callers of mode 9 always get null.
                null
            }
            10 -> {
                target as PlaybackQueue
                visitor as PlaybackQueueVisitor
                throw ClassCastException()
            }
            else -> {
                target as PlaybackQueue
                visitor as PlaybackQueueVisitor
                throw ClassCastException()
            }
        }
}

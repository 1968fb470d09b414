/*
 * Wraps a PlaybackSnapshot as a QueueResult. Equality and the hash code depend only on that
 * snapshot, and toString prints it as Ready(queueState=...).
 */
package app.queue2

import app.playable.PlaybackSnapshot

internal class ReadyState(val queueState: PlaybackSnapshot) : QueueResult {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadyState) return false
        if (queueState != other.queueState) return false
        return true
    }

    override fun hashCode(): Int = queueState.hashCode()

    override fun toString(): String = "Ready(queueState=$queueState)"
}

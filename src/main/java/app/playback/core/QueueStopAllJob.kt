/*
 * Under the listenersB lock, empties one registry slot: the current queue when primary is true,
 * otherwise the pending one. It stops no queue.
 */
package app.playback.core

class QueueStopAllJob(
    private val holder: QueueRegistry,
    private val primary: Boolean,
) {
    suspend fun run() {
        val lock = holder.listenersB
        lock.lock(null)
        try {
            if (primary) {
                holder.currentQueue.value = null
            } else {
                holder.pendingQueue.value = null
            }
        } finally {
            lock.unlock(null)
        }
    }
}

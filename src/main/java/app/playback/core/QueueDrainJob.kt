/*
 * Clears both queue slots of the registry under its listenersB lock, then stops whichever queues
 * had been held, so nothing is left current or pending.
 */
package app.playback.core

import app.playback4.PlaybackQueue

class QueueDrainJob(
    private val holder: QueueRegistry,
) {
    suspend fun run() {
        val lock = holder.listenersB
        lock.lock(null)
        try {
            val primaryQueue = holder.currentQueue.value as PlaybackQueue?
            val secondaryQueue = holder.pendingQueue.value as PlaybackQueue?
            holder.currentQueue.value = null
            holder.pendingQueue.value = null
            if (primaryQueue != null) {
                primaryQueue.stop()
            }
            if (secondaryQueue != null) {
                secondaryQueue.stop()
            }
        } finally {
            lock.unlock(null)
        }
    }
}

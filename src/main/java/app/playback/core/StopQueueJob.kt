/*
 * Stops queueToStop if it is the registry's current or pending queue, then clears that slot, all
 * under the listenersA lock. Queues are matched by reference. It returns which slot was stopped,
 * or null when both slots are empty or neither slot holds the queue.
 */
package app.playback.core

import app.playback4.PlaybackQueue
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import logging.Logger2

class StopQueueJob(
    private val holder: QueueRegistry,
    private val queueToStop: PlaybackQueue,
) {
    suspend fun stop(): PlaybackMode? {
        val lock = holder.listenersA
        lock.lock(null)
        try {
            var primary = true
            val primaryQueue = holder.currentQueue.value as PlaybackQueue?
            val secondaryQueue = holder.pendingQueue.value as PlaybackQueue?
            return if ((primaryQueue == null && secondaryQueue == null).not()) {
                // stop the requested queue if it is the primary queue
                Logger2.log(2, QueueRegistry.TAG, "stop(queueToStop=$queueToStop)", null)
                // The primary slot takes precedence. For example, if the same queue sits in both
                // slots, only the current slot is stopped and cleared.
                if (primaryQueue !== queueToStop) {
                    Logger2.log(5, QueueRegistry.TAG, "queue stop skip primary: $primaryQueue !== $queueToStop", null)
                    primary = false
                }
                // stop the requested queue if it is the secondary queue
                if (secondaryQueue === queueToStop || primary) {
                    if (primary) {
                        if (primaryQueue != null) {
                            primaryQueue.stop()
                        }
                    } else {
                        if (secondaryQueue != null) {
                            secondaryQueue.stop()
                        }
                    }
                    val primary2 = primary
                    // QueueStopAllJob takes listenersB while listenersA is still held.
                    // NonCancellable empties the slot even if the caller is cancelled after the
                    // stop.
                    withContext(NonCancellable) {
                        QueueStopAllJob(holder, primary2).run()
                    }
                    if (primary) {
                        PlaybackMode.Primary
                    } else
                        PlaybackMode.Secondary
                } else {
                    Logger2.log(5, QueueRegistry.TAG, "queue stop skip completely: $secondaryQueue !== $queueToStop", null)
                    null
                }
            } else
                null
        } finally {
            lock.unlock(null)
        }
    }
}

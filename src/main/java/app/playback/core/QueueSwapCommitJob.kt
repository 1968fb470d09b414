package app.playback.core

import app.playback4.PlaybackQueue
import kotlin.jvm.internal.Ref
import logging.Logger2

/**
 * Puts the started [queue] in its slot (the pending one for an automatic start, else the current
 * one), replacing [previousQueue], and keeps it from being stopped by clearing [stopQueue].
 */
class QueueSwapCommitJob(
    private val holder: QueueRegistry,
    private val autoPlay: Boolean,
    private val queue: PlaybackQueue,
    private val stopQueue: Ref.BooleanRef,
    private val previousQueue: Any?,
) {
    suspend fun run() {
        val lock = holder.listenersB
        lock.lock(null)
        try {
            Logger2.log(2, QueueRegistry.TAG, "swap(autoPlay=$autoPlay, queue=$queue, previous=$previousQueue)", null)
            if (autoPlay) {
                holder.pendingQueue.value = queue
            } else {
                holder.currentQueue.value = queue
            }
            stopQueue.element = false
        } finally {
            lock.unlock(null)
        }
    }
}

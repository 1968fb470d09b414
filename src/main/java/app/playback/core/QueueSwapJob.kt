/*
 * Starts a target queue under the listenersA lock and waits for its state to pass
 * PlaybackStateCheck. It then runs the optional step on that state, commits the queue into a
 * registry slot and stops the queue it replaced. The slot is the pending one when autoPlay is
 * true, otherwise the current one. activeItem shows Preparing only for swaps without autoPlay, and
 * it is cleared at the end of every run.
 */
package app.playback.core

import app.playback4.QueueEntries
import app.playback4.ServiceException
import app.playback4.PlaybackStep
import app.playback4.PlaybackQueue
import app.playable.Preparing
import playback3.DefaultSharedFmRadioPlaybackQueue
import fmradio.QueueStartInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class QueueSwapJob(
    private val holder: QueueRegistry,
    private val autoPlay: Boolean,
    private val target: PlaybackQueue,
    private val request: QueueStartInfo,
    private val reuse: Boolean,
    private val strategy: PlaybackStep?,
) {
    suspend fun run() {
        val lock = holder.listenersA
        lock.lock(null)
        try {
            val stopQueue = Ref.BooleanRef()
            // Starts as true, so a failure or cancellation before the commit makes the finally
            // stop the new queue; the same ref is handed to QueueSwapCommitJob.
            stopQueue.element = true
            val queue = target as DefaultSharedFmRadioPlaybackQueue
            try {
                if (!autoPlay) {
                    holder.activeItem.value = Preparing(queue.descriptor, request, reuse)
                }
                queue.start()
                val stateFlow = queue.queue
                val readyState = stateFlow.first { PlaybackStateCheck().check(it) }
                val entry = QueueEntries.asEntryOrNull(readyState)
                val state = entry?.state
                if (entry != null && state != null) {
                    if (strategy != null) {
                        strategy.execute(state)
                    }
                } else {
                    // No commit has run yet, so the finally still stops the new queue.
                    throw ServiceException(null, RuntimeException("queue was unable to prepare"))
                }
                // swap primary/secondary queue
                val previousQueue = if (autoPlay) holder.pendingQueue.value else holder.currentQueue.value
                // NonCancellable keeps cancellation from cutting the commit off partway.
                withContext(NonCancellable) {
                    QueueSwapCommitJob(holder, autoPlay, queue, stopQueue, previousQueue).run()
                }
                if (previousQueue != null) {
                    (previousQueue as DefaultSharedFmRadioPlaybackQueue).stop()
                }
            } finally {
                if (stopQueue.element) {
                    queue.stop()
                }
                holder.activeItem.value = null
            }
        } finally {
            lock.unlock(null)
        }
    }
}

/*
 * Forwards one provider into the item state's command flow and suspends until emit returns.
 */
package app.playback.core

import app.playable.PlaybackProvider

class QueueAdvanceJob(
    private val cache: PlaybackItemState,
    private val queue: PlaybackProvider,
) {
    suspend fun run() {
        cache.commands.emit(queue)
    }
}

package app.playback.core

import Ud.K_2
import app.media4.Attributes
import app.playable.PlaybackProvider

class QueueAdvanceJob(
    private val cache: Attributes,
    private val queue: PlaybackProvider,
) {
    suspend fun run() {
        // The cast throws ClassCastException when c holds another type.
        val collector = cache.c as K_2
        collector.a(queue)
    }
}

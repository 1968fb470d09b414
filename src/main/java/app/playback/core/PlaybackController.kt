package app.playback.core

/**
 * The playback side that PlaybackQueueStateOwner prepares before a first queue is swapped in and
 * resets once a slot is left empty; [secondary] picks the pending slot's side over the current one.
 */
interface PlaybackController {
    suspend fun prepare(playWhenReady: Boolean, secondary: Boolean)

    suspend fun reset(secondary: Boolean)
}

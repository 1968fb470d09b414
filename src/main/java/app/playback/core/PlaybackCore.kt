package app.playback.core

import dispatch.playerDispatcher
import kotlinx.coroutines.withContext
import playback4.PlaybackStateOwner
import playback4.StartPlaybackJob

/** The shared playback core: the player and the queues under their state [owner]. */
class PlaybackCore internal constructor(internal val owner: PlaybackStateOwner) {
    /** Clears both queues, then sets the player Idle and stops it, on the player's thread. */
    suspend fun stop() {
        withContext(playerDispatcher(), StartPlaybackJob(owner))
    }
}

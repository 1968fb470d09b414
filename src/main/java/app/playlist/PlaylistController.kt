package app.playlist

import androidx.media3.common.Player

/**
 * The media items the session's [player] has queued. Once released, clearing leaves the player as
 * it is.
 */
class PlaylistController(private val player: Player) {
    @Volatile
    var released = false
        private set

    fun clear() {
        if (!released) player.clearMediaItems()
    }

    fun release() {
        released = true
    }
}

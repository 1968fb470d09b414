package app.ui2

import app.playback.api.PlayerController

/** Seeking as the playback commands issue it. */
object PositionControls {
    /** Seeks the shared player to [position] ms; true once the seek has been applied. */
    suspend fun seekTo(player: PlayerController, position: Long): Boolean {
        player.seekTo(position)
        return true
    }
}

package app.ui2

import app.playback.PlaybackScope
import app.seek.SeekPositionOverrider

/** Seeking to an overridden position, as the play and seek commands issue it. */
object SeekControls {
    /** Seeks the shared player to the position [seekPositionOverrider] gives for where it is now; true once applied. */
    suspend fun seekWithOverrider(scope: PlaybackScope, seekPositionOverrider: SeekPositionOverrider): Boolean {
        val player = scope.playerOwner
        return PositionControls.seekTo(player, seekPositionOverrider.overridePosition(player.getCurrentPosition()))
    }
}

/*
 * Seeks the given player to a fixed position through PositionControls and returns the Boolean that
 * seekTo gives.
 */
package playback5

import app.playback.api.PlayerController
import app.ui2.PositionControls

class SeekToPositionCommand(
    private val player: PlayerController,
    private val position: Long,
) {
    suspend fun execute(): Boolean {
        return PositionControls.seekTo(
            player = player,
            position = position,
        )
    }
}

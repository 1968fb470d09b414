package playback5

import playback4.PlayerStateOwner
import app.ui2.PositionControls

class SeekToPositionCommand(
    private val player: PlayerStateOwner,
    private val position: Long,
) {
    /**
     * Seeks to the absolute position and returns the seekTo result unchanged.
     */
    suspend fun execute(): Boolean {
        return PositionControls.seekTo(
            player = player,
            position = position,
        )
    }
}

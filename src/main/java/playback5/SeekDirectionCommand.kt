package playback5

import app.player.Timeline
import playback4.PlayerStateOwner
import app.replay.ReplayReason
import player.command.ReplayCommand
import player.command.ReplayTrigger

class SeekDirectionCommand(
    private val player: PlayerStateOwner,
    private val timeline: Timeline,
    private val seekData: ReplayCommand,
) {
    suspend fun execute() {
        // This when has no else branch, so a new ReplayTrigger value will not compile until it is
        // mapped here.
        val seekDirection =
            when (seekData.reason) {
                ReplayTrigger.Skip -> ReplayReason.BackSkipToBeginning
                ReplayTrigger.Seek -> ReplayReason.Other
            }

        player.setPlaybackParameters(seekDirection)
    }
}

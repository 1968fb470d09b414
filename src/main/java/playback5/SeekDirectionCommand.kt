package playback5

import app.player.PlayerCommandExecutor as Timeline
import playback4.PlayerStateOwner
import app.replay.ReplayReason
import player.command.ReplayCommand

class SeekDirectionCommand(
    private val player: PlayerStateOwner,
    private val timeline: Timeline,
    private val seekData: ReplayCommand,
) {
    suspend fun execute() {
        // This when has no else branch, so a new ReplayReason value will not compile until it is
        // mapped here.
        val seekDirection =
            when (seekData.reason) {
                ReplayReason.BackSkipToBeginning -> ReplayReason.BackSkipToBeginning
                ReplayReason.Other -> ReplayReason.Other
            }

        player.setPlaybackParameters(seekDirection)
    }
}

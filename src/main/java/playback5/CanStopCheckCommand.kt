/*
 * Passes the request's volume to the player owner's setShuffleMode, then returns true whatever
 * that call did.
 */
package playback5

import app.playback.PlaybackScope
import player.command.SetVolumeCommand

class CanStopCheckCommand(
    private val scope: PlaybackScope,
    private val request: SetVolumeCommand,
) {
    suspend fun execute(): Boolean {
        scope.playerOwner.setShuffleMode(request.volume)
        return true
    }
}

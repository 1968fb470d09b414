/*
 * Passes the request's playbackSpeed to the player owner's setRepeatMode, then returns true
 * whatever that call did.
 */
package playback5

import app.playback.PlaybackScope
import player.command.SetPlaybackSpeedCommand

class CanStartCheckCommand(
    private val scope: PlaybackScope,
    private val request: SetPlaybackSpeedCommand,
) {
    suspend fun execute(): Boolean {
        scope.playerOwner.setRepeatMode(request.playbackSpeed)
        return true
    }
}

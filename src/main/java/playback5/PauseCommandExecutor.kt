/*
 * Clears play-when-ready through PlaybackControls and returns that call's Boolean result
 * unchanged.
 */
package playback5

import app.playback.PlaybackScope
import app.ui2.PlaybackControls

class PauseCommandExecutor(
    private val scope: PlaybackScope,
) {
    suspend fun execute(): Boolean {
        return PlaybackControls.setPlayWhenReady(scope, isPlayWhenReady = false)
    }
}

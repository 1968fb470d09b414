/*
 * Pauses playback unless both the state flow snapshot and the event flow snapshot already count as
 * suspended. Either way it returns true.
 */
package playback5

import app.logging.Logger2
import app.playback.PlaybackScope
import app.queuestate.isPlayingWhenReady
import app.queuestate.isSuspended

class SuspendCommandsExecutor(
    private val scope: PlaybackScope,
) {
    suspend fun execute(): Boolean {
        Logger2.log(3, "SuspendCommandsExecutor", "suspend", null)

        scope.stateOwner.let { owner ->
            val mediaQueue = owner.stateFlow.value
            val fmRadioPlaybackQueue = owner.eventFlow.value

            // A queue that is not set to play when ready counts as suspended; otherwise its
            // isSuspended flag decides.
            val isSuspended: Boolean =
                if (mediaQueue.isPlayingWhenReady) {
                    mediaQueue.isSuspended
                } else {
                    true
                }

            val playerStatePending: Boolean =
                if (fmRadioPlaybackQueue.isPlayingWhenReady) {
                    fmRadioPlaybackQueue.isSuspended
                } else {
                    true
                }

            // When both counts are true the pause is skipped, yet the result is true either way.
            if (isSuspended && playerStatePending) {
                return true
            }
        }

        val player = scope.playerOwner
        player.pausePlayback()
        return true
    }
}

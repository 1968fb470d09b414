/*
 * Stops playback through the player owner unless both snapshots are set to play when ready or are
 * not suspended. It returns true in every case.
 */
package playback5

import app.logging.Logger2
import app.playback.PlaybackScope
import app.queuestate.isPlayingWhenReady
import app.queuestate.isSuspended

class UnsuspendCommandsExecutor(
    private val scope: PlaybackScope,
) {
    suspend fun execute(): Boolean {
        Logger2.log(3, "UnsuspendCommandsExecutor", "unsuspend", null)

        scope.stateOwner.let { owner ->
            val mediaQueue = owner.stateFlow.value
            val fmRadioPlaybackQueue = owner.eventFlow.value

            // A queue set to play when ready passes; otherwise it passes only when it is not
            // suspended.
            val isSuspended: Boolean =
                if (mediaQueue.isPlayingWhenReady) {
                    true
                } else {
                    !mediaQueue.isSuspended
                }

            val playerStatePending: Boolean =
                if (fmRadioPlaybackQueue.isPlayingWhenReady) {
                    true
                } else {
                    !fmRadioPlaybackQueue.isSuspended
                }

            // Only when both queues pass is stopPlayback skipped.
            if (isSuspended && playerStatePending) {
                return true
            }
        }

        val queueOwner = scope.playerOwner
        queueOwner.stopPlayback()
        return true
    }
}

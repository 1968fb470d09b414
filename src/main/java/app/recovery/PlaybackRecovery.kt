package app.recovery

import app.crossfade.CrossfadingExoPlayer
import current.CurrentPlayableHolder
import policy.RetryPolicies
import retry.ConnectivityProvider

/**
 * Recovers a failed playback: the current playable is retried up to the policy's attempts, and only
 * while the network is connected.
 */
class PlaybackRecovery(
    val player: CrossfadingExoPlayer,
    val holder: CurrentPlayableHolder,
    val connectivity: ConnectivityProvider,
    val policies: RetryPolicies,
) {
    private var retried: Any? = null
    private var attempts = 0

    /** True when the player was prepared again for the current playable. */
    fun tryRecover(): Boolean {
        val playable = holder.current.value ?: return false
        if (playable != retried) {
            retried = playable
            attempts = 0
        }
        if (!connectivity.connected.value || attempts >= policies.maxAttempts) return false
        attempts++
        player.prepare()
        return true
    }
}

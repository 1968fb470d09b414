package app.recovery

import app.crossfade.CrossfadingExoPlayer
import app.playback2.PlaybackThread
import current.CurrentPlayableHolder
import policy.RetryPolicies
import retry.ConnectivityProvider
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.withContext

/**
 * Recovers a failed source of the current track. [attempts] counts the retries of [lastTrackId];
 * the caller resets it when the track changes.
 */
class PlaybackRecovery(
    val player: CrossfadingExoPlayer,
    val sourceHolder: CurrentPlayableHolder,
    val connectivity: ConnectivityProvider,
    val policies: RetryPolicies,
) {
    val attempts = AtomicInteger(0)

    @Volatile
    var lastTrackId: Any? = null

    /**
     * Prepares the player again at its position, while the policy allows another attempt and the
     * network is reachable. True when the error was taken care of.
     */
    suspend fun retry(error: IOException, trackId: Any): Boolean {
        if (!connectivity.connectivity.value || attempts.get() >= policies.maxAttempts) return false
        attempts.incrementAndGet()
        lastTrackId = trackId
        // The player is only touched on the playback thread.
        withContext(PlaybackThread.mainContext()) { player.prepare() }
        return true
    }
}

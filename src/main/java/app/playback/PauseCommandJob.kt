package app.playback

import app.media.PlayerDispatchers
import app.player5.PlayAction
import kotlinx.coroutines.withContext

/**
 * Runs [PlayAction] for the adapter's player on the player dispatcher.
 */
class PauseCommandJob(private val adapter: ExoPlayerAdapter) {

    suspend fun run() {
        val player = adapter.player
        // Switches to the player dispatcher so callers may run in any context.
        withContext(PlayerDispatchers.playerThread()) {
            PlayAction(player, null).invokeSuspend(Unit)
        }
    }
}

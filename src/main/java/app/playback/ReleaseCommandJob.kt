package app.playback

import app.media.PlayerDispatchers
import app.player5.PauseAction
import kotlinx.coroutines.withContext

/**
 * Runs [PauseAction] for the adapter's player on the player dispatcher.
 */
class ReleaseCommandJob(private val adapter: ExoPlayerAdapter) {

    suspend fun run() {
        val player = adapter.player
        // Switches to the player dispatcher so callers may run in any context.
        withContext(PlayerDispatchers.playerThread()) {
            PauseAction(player, null).invokeSuspend(Unit)
        }
    }
}

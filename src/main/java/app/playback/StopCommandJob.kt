package app.playback

import app.media.PlayerDispatchers
import app.player5.StopAction
import kotlinx.coroutines.withContext

/**
 * Runs [stop] for the adapter's player on the player dispatcher.
 */
class StopCommandJob(private val adapter: ExoPlayerAdapter) {

    suspend fun run() {
        val player = adapter.player
        // Player calls are made only on the player thread.
        withContext(PlayerDispatchers.playerThread()) {
            StopAction(player, null).invokeSuspend(Unit)
        }
    }
}

package app.playback

import app.media.PlayerDispatchers
import app.player5.PositionAction
import kotlinx.coroutines.withContext

/**
 * Returns the position stored for a pending seek if there is one,
 * otherwise runs [PositionAction] on the player dispatcher.
 */
class GetDurationJob(private val adapter: ExoPlayerAdapter) {

    suspend fun run(): Long {
        val pending = adapter.cachedDuration
        // A seek stored while preparing is returned without touching the player, so the requested
        // position is visible before it is applied.
        if (pending != null) {
            return pending
        }

        return withContext(PlayerDispatchers.playerThread()) {
            PositionAction(adapter.player, null).invokeSuspend(Unit) as Long
        }
    }
}

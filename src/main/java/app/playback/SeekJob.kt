package app.playback

import app.audio.PlayerState2 as SharedPlayerState
import app.media.PlayerDispatchers
import app.player5.SeekAction
import kotlinx.coroutines.withContext

/**
 * Job that seeks to a specific position in the current media.
 * While the player is preparing, the position is stored instead and
 * applied once playback has been started.
 */
class SeekJob(private val adapter: ExoPlayerAdapter, private val position: Long) {

    suspend fun run() {
        val player = adapter
        val state = player.player.stateHolder.state.value
        // While PREPARING, the position is stored instead; RestartPlaybackJob applies it after
        // start, and a later seek overwrites an earlier one.
        if (state != SharedPlayerState.PREPARING) {
            withContext(PlayerDispatchers.playerThread()) {
                SeekAction(player.player, position, null).invokeSuspend(Unit)
            }
        } else {
            player.cachedDuration = position
        }
    }
}

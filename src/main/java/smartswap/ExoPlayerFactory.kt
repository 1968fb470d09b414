package smartswap

import app.network2.PlayerConfig
import engine.PlayerEngine
import kotlinx.coroutines.flow.SharedFlow
import player.PlayerParams

/** Builds the ExoPlayer-backed player that PlayerProvider.replacePlayer swaps to for EXO_PLAYER. */
fun interface ExoPlayerFactory {
    fun create(params: PlayerParams, events: SharedFlow<*>, states: SharedFlow<*>, config: PlayerConfig): PlayerEngine
}

package app.playercontrol

import app.playable.PlaybackVolume
import app.media.PlayerDispatchers
import app.playback.ExoPlayerAdapter
import app.player4.PlayerProvider
import app.player5.PlayerSession
import app.player5.UnmuteAction
import engine.PlayerEngine
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * The volume each player had when it was muted, so that unmuting brings it back. A held volume of
 * zero comes back as 1.0, so unmuting never leaves the player silent.
 */
object VolumeMuteControl {
    private val held = WeakHashMap<PlayerEngine, Float>()

    @Synchronized
    fun mute(player: PlayerEngine) {
        // A second mute keeps the volume held by the first one.
        if (!held.containsKey(player)) {
            held[player] = player.readState().fraction
        }
        player.setVolume(PlaybackVolume(0.0f))
    }

    @Synchronized
    fun unmute(player: PlayerEngine): Float {
        val volume = held.remove(player) ?: player.readState().fraction
        val restored = if (volume == 0.0f) 1.0f else volume
        player.setVolume(PlaybackVolume(restored))
        return restored
    }
}

/** Mutes the provider's current player, run on the caller's dispatcher through withContext. */
class MuteVolume(private val host: PlayerProvider) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val engine = host.scope as PlayerEngine
        // Over the shared player the mute is its session's (AudioState), which UnmuteAction undoes.
        if (engine is ExoPlayerAdapter) {
            withContext(PlayerDispatchers.playerThread()) { muteSession(engine.player) }
        } else {
            VolumeMuteControl.mute(engine)
        }
    }
}

/** Unmutes the provider's current player, restoring the volume held when it was muted. */
class UnmuteVolume(private val host: PlayerProvider) : suspend (CoroutineScope) -> Float {
    override suspend fun invoke(scope: CoroutineScope): Float {
        val engine = host.scope as PlayerEngine
        if (engine !is ExoPlayerAdapter) return VolumeMuteControl.unmute(engine)
        return withContext(PlayerDispatchers.playerThread()) {
            UnmuteAction(engine.player, null).invokeSuspend(Unit)
            engine.player.player.volume
        }
    }
}

/**
 * The session's mute, undone by UnmuteAction: the held volume stays in its AudioState, the mute
 * listeners hear of it, and the player goes silent.
 */
private fun muteSession(session: PlayerSession) {
    val audioState = session.audioState
    audioState.muted.set(true)
    for (listener in audioState.listeners) {
        @Suppress("UNCHECKED_CAST")
        (listener as (Boolean) -> Unit)(true)
    }
    session.player.setVolume(0f)
}

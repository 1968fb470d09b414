package app.playercontrol

import app.playable.PlaybackVolume
import app.player4.PlayerProvider
import engine.PlayerEngine
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope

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
        VolumeMuteControl.mute(host.scope as PlayerEngine)
    }
}

/** Unmutes the provider's current player, restoring the volume held when it was muted. */
class UnmuteVolume(private val host: PlayerProvider) : suspend (CoroutineScope) -> Float {
    override suspend fun invoke(scope: CoroutineScope): Float =
        VolumeMuteControl.unmute(host.scope as PlayerEngine)
}

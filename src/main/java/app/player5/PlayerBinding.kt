package app.player5

import androidx.media3.common.Player
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Publishes the player's device mute and playback state through its [PlayerListener];
 * ReleaseAction removes the listener from [player] before the player is released.
 */
class PlayerBinding(@JvmField val player: Player) {
    @JvmField
    val mutedState = MutableStateFlow(player.isDeviceMuted)

    @JvmField
    val playbackState = MutableStateFlow(player.playbackState)

    @JvmField
    val listener = PlayerListener(this)

    init {
        player.addListener(listener)
    }

    companion object {
        @JvmStatic
        fun update(binding: PlayerBinding, state: Int) {
            binding.playbackState.value = state
        }
    }
}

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

    /** While set, the player's playback state is not published (a seek and prepare under way). */
    @Volatile
    private var suppressed = false

    init {
        player.addListener(listener)
    }

    /** Holds back the state changes while [suppressed]; lifting it publishes the player's current state. */
    fun setSuppressed(suppressed: Boolean) {
        this.suppressed = suppressed
        if (!suppressed) playbackState.value = player.playbackState
    }

    companion object {
        @JvmStatic
        fun update(binding: PlayerBinding, state: Int) {
            if (!binding.suppressed) binding.playbackState.value = state
        }
    }
}

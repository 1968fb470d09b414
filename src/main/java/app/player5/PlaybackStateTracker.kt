package app.player5

import androidx.media3.common.Player
import app.audio.AudioState
import app.audio.PlayerState2
import app.crossfade.CrossfadingExoPlayer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Follows the player's state ([primaryState]) and playWhenReady ([secondaryState]) while active.
 */
class PlaybackStateTracker(val player: CrossfadingExoPlayer, val audioState: AudioState) : Player.Listener {
    private val state = MutableStateFlow(PlayerState2.IDLE)
    private val playWhenReady = MutableStateFlow(false)
    val primaryState: StateFlow<PlayerState2> get() = state
    val secondaryState: StateFlow<Boolean> get() = playWhenReady

    @Volatile
    private var active = false

    init {
        setActive(true)
    }

    fun setActive(value: Boolean) {
        if (active == value) return
        active = value
        if (value) player.addListener(this) else player.removeListener(this)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        state.value = when (playbackState) {
            Player.STATE_BUFFERING -> PlayerState2.BUFFERING
            Player.STATE_READY -> PlayerState2.READY
            Player.STATE_ENDED -> PlayerState2.ENDED
            else -> PlayerState2.IDLE
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        this.playWhenReady.value = playWhenReady
    }
}

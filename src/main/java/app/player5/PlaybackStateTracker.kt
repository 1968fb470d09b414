package app.player5

import androidx.media3.common.Player
import app.audio.AudioState
import app.audio.PlayerState2
import app.crossfade.CrossfadingExoPlayer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Follows the player's state ([primaryState]) and playWhenReady ([secondaryState]) while active.
 * From a switch to the next playable ([preparing]) until the play task activates it again, the
 * state is PREPARING: a seek then is held (SeekJob) and applied once the start is over.
 */
class PlaybackStateTracker(val player: CrossfadingExoPlayer, val audioState: AudioState) : Player.Listener {
    private val state = MutableStateFlow(PlayerState2.IDLE)
    private val playWhenReady = MutableStateFlow(false)
    val primaryState: StateFlow<PlayerState2> get() = state
    val secondaryState: StateFlow<Boolean> get() = playWhenReady

    @Volatile
    private var active = false

    init {
        active = true
        player.addListener(this)
    }

    fun setActive(value: Boolean) {
        if (active == value) return
        active = value
        if (value) player.addListener(this) else player.removeListener(this)
        // Changes made while inactive (the prepare of the new playable) are read on activation.
        if (value) {
            onPlaybackStateChanged(player.playbackState)
            playWhenReady.value = player.playWhenReady
        }
    }

    /** The session switches to another playable: its start is under way. */
    fun preparing() {
        state.value = PlayerState2.PREPARING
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

package playback

import player.ActivePlayback
import player.PlaybackState

object PlaybackStates {
    fun activePlayback(state: PlaybackState): ActivePlayback? = state.active

    /** Playing needs a playback in progress. */
    fun isPlaying(state: PlaybackState): Boolean = state.active != null && state.playing
}

package viewstate

import app.playback.data.PlaybackViewState
import player.PlayerMode

/** The view state a player reports in each mode when it has none of its own. */
object PlaybackViewStates {
    fun from(mode: PlayerMode): PlaybackViewState = when (mode) {
        PlayerMode.DEFAULT -> PlaybackViewState(true)
    }
}

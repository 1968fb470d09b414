package app.playback

import app.playable.Playable
import app.playable.PlaybackEvent
import app.playable.PlayerState2

/**
 * Job that emits the idle playback state:
 * a PlaybackEvent with Playable.NONE and PlayerState2.IDLE.
 */
class IdleStateJob(private val adapter: ExoPlayerAdapter) {

    suspend fun run() {
        // Announces no playable in IDLE state; ReleaseJob emits this only when resetOnRelease is
        // set.
        adapter.playerState.emit(
            PlaybackEvent(Playable.NONE, PlayerState2.IDLE, false, false)
        )
    }
}

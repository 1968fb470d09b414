package status

import android.os.Looper
import animation2.ObservableSet
import app.playback.data.PlaybackStatus
import app.playback3.PlayerEventListener
import com.google.android.exoplayer2.Player

/** The video player's status, taken from the player's state changes that its event hub passes on. */
class PlaybackStatusTracker(val looper: Looper, val observers: ObservableSet<PlayerEventListener>) : Player.Listener {
    @Volatile
    var status = PlaybackStatus.IDLE

    fun currentStatus(): PlaybackStatus = status

    override fun onPlaybackStateChanged(playbackState: Int) {
        status = when (playbackState) {
            Player.STATE_BUFFERING -> PlaybackStatus.PREPARING
            Player.STATE_READY -> PlaybackStatus.READY
            Player.STATE_ENDED -> PlaybackStatus.ENDED
            else -> PlaybackStatus.IDLE
        }
    }
}

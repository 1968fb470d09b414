package player

import android.os.Handler
import androidx.media3.common.Player
import app.playback3.RepeatMode
import app.tracking2.PlaybackHandler
import app.tracking2.PlayerTracker
import app.tracking2.StalledState
import dispatch.DispatchRunnable
import ru.yandex.video.player.impl.tracking.event.LoggingStalledReason
import selection.TrackSelection

/**
 * The control of a media3 [player] (the audio session's), as the tracker's state snapshots read
 * it: readiness, volume, repeat mode and positions. As the player's listener it runs [clock], the
 * watch time, while the player plays, and posts a stall report to [tracker] (DispatchRunnable
 * kind 13) when the player rebuffers while playing. An audio player has no view or track selections.
 */
class ExoPlayerControl(
    private val player: Player,
    private val clock: PlaybackHandler,
    private val tracker: PlayerTracker? = null,
) : PlayerControl, Player.Listener {
    private var playing = false
    private var stalledId = 1

    /** A media3 player keeps the state set on it itself: nothing is left to apply. */
    override fun applyState() = Unit

    override fun isReady() = player.playbackState == Player.STATE_READY

    override fun isBuffering() = player.playbackState == Player.STATE_BUFFERING

    override val activePlayer: VideoPlayer? get() = null

    override val videoTracks: TrackSelection? get() = null

    override val audioTracks: TrackSelection? get() = null

    override val tracksReady: Boolean get() = false

    // media3's repeat constants are 0, 1, 2 in the order of RepeatMode.
    override fun getRepeatMode() = RepeatMode.entries[player.repeatMode]

    // No live offset or load figures are known here; the watch time is left unset.
    override fun getPlaybackStats() = PlayerStats(
        player.currentPosition, player.bufferedPosition, -1L, null, Long.MIN_VALUE + 1,
        player.isCurrentMediaItemLive || markedLive, null, null, null,
    )

    override fun getVolume() = player.volume

    /** Set by the ad listener from the video data: a live stream even where media3 can't tell. */
    private var markedLive = false

    override fun markLive() {
        markedLive = true
    }

    override fun markNotLive() {
        markedLive = false
    }

    override fun detach() = player.removeListener(this)

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        playing = isPlaying
        if (isPlaying) clock.play() else clock.pause()
    }

    // media3 tells the state change before the playing change, so [playing] still holds here.
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (tracker == null || playbackState != Player.STATE_BUFFERING || !playing) return
        val stalled = StalledState(LoggingStalledReason.REBUFFERING, 0L, stalledId++)
        Handler(player.applicationLooper).post(DispatchRunnable(tracker, 13, stalled))
    }
}

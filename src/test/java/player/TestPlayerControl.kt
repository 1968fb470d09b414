package player

import app.playback3.RepeatMode
import selection.TrackSelection

/** A player control for tests: it reports what it is given (ready, not buffering, full volume by default). */
open class TestPlayerControl(
    var ready: Boolean = true,
    var buffering: Boolean = false,
    private val repeat: RepeatMode? = null,
    override val videoTracks: TrackSelection? = null,
    override val tracksReady: Boolean = false,
    private val stats: PlayerStats? = null,
    private val volume: Float = 1f,
) : PlayerControl {
    override fun applyState() = Unit
    override fun isReady() = ready
    override fun isBuffering() = buffering
    override val activePlayer: VideoPlayer? = null
    override val audioTracks: TrackSelection? = null
    override fun getRepeatMode() = repeat
    override fun getPlaybackStats() = stats
    override fun getVolume() = volume
}

package player

import app.playback3.RepeatMode
import selection.TrackSelection

/** The control of one player: [applyState] brings the player to the state last set on it. */
interface PlayerControl {
    fun applyState()

    fun isReady(): Boolean

    fun isBuffering(): Boolean

    /** The player now playing, if any. */
    val activePlayer: VideoPlayer?

    val videoTracks: TrackSelection?

    val audioTracks: TrackSelection?

    /** Whether the track lists above are known yet. */
    val tracksReady: Boolean

    fun getRepeatMode(): RepeatMode?

    fun getPlaybackStats(): PlayerStats?

    fun getVolume(): Float

    /** Marks the item now playing as live (or not), as the ad listener learns it from the video data. */
    fun markLive() {}

    fun markNotLive() {}

    /** Lets go of the player: the control no longer follows it (as the audio session closes). */
    fun detach() {}
}

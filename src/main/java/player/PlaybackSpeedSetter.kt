package player

import com.google.android.exoplayer2.PlaybackParameters

class PlaybackSpeedSetter(
    val owner: ExoVideoPlayer,
    val speed: Float,
    val kind: Int,
) : () -> Any? {

    /**
     * Kind 0 replaces only the speed and keeps the current parameters' pitch. Other kinds call
     * setPlaybackSpeed(speed).
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val playbackParameters = owner.exoPlayer.playbackParameters
            owner.exoPlayer.playbackParameters = PlaybackParameters(speed, playbackParameters.pitch)
        }
        else -> owner.exoPlayer.setPlaybackSpeed(speed)
    }
}

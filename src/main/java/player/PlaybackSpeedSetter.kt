package player

import J2.m0_2

class PlaybackSpeedSetter(
    val owner: ExoVideoPlayer,
    val speed: Float,
    val kind: Int,
) : () -> Any? {

    /**
     * Kind 0 replaces only the speed and keeps the current parameters' b value. Other kinds call
     * p(speed).
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val playbackParameters = owner.exoPlayer.U()
            owner.exoPlayer.g0(m0_2(speed, playbackParameters.b))
        }
        else -> owner.exoPlayer.p(speed)
    }
}

package wrapper

import com.google.android.exoplayer2.ExoPlayer
import source.PlayerSource

/** The video player's ExoPlayer and the last position read from it. */
class PlayerWrapper : PlayerSource {
    var exoPlayer: ExoPlayer? = null

    @Volatile
    var position: Long = 0L

    override val player: Any?
        get() = exoPlayer
}

// Stand-in for the video player SDK's player builder internals (ru.yandex.video.player), filed under
// the name BranchingInvoker's player-session branch uses: the player session and the parts its controller (the video
// player, see PlayerController.kt) runs on.
package player.session

import app.playback3.PlayerEventListener
import app.playback3.RepeatMode
import com.google.android.exoplayer2.ExoPlayer
import player.VideoComponent
import ru.yandex.video.player.PlaybackException

class PlayerSession(
    @JvmField val videoSessionId: String,
    @JvmField val key: Int,
    @JvmField val dispatcher: Any?,
    @JvmField val executor: Any?,
    @JvmField val sourceFactory: Any?,
    @JvmField val state: Any?,
    @JvmField val rules: Any?,
    @JvmField val config: Any?,
    @JvmField val engine: Any?,
    @JvmField val sizeLimits: Any?,
    @JvmField val maxLimit: Any?,
    @JvmField val limits: Any?,
    @JvmField val metadata: Any?,
) {
    @JvmField
    val listeners: MutableList<Any?> = ArrayList()

    @JvmField
    var controllerBinding: Any? = null

    /** What the session's controller reports, in order (errors by their class name). */
    @JvmField
    val events: MutableList<String> = ArrayList()

    /** Hears the session's controller: its start, repeat modes, errors, stops and end go to [events]. */
    @JvmField
    val observer: PlayerEventListener = object : PlayerEventListener {
        override fun onInitialize() {
            events.add("initialize")
        }

        override fun onDestroy() {
            events.add("destroy")
        }

        override fun onRepeatModeChanged(repeatMode: RepeatMode) {
            events.add("repeat $repeatMode")
        }

        override fun onError(exception: PlaybackException) {
            events.add(exception.javaClass.simpleName)
        }

        override fun onStop() {
            events.add("stop")
        }
    }
}

/**
 * The parts a player session's controller runs on, built on the player's thread; as the player's
 * video output it is released by clearing the player's video surface.
 */
class PlayerComponents(@JvmField val player: Any?, @JvmField val meter: Any?) : VideoComponent {
    override fun release() {
        (player as? ExoPlayer)?.clearVideoSurface()
    }
}

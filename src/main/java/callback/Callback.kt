package callback

import player.ExoVideoPlayer
import player.Listener
import player.TimeResult

/** Kind 3: hands the position read from [player] to its snapshot [listener]. */
class Callback(val result: TimeResult, val player: ExoVideoPlayer, val listener: Listener, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        listener.position = result.position
        return Unit
    }
}

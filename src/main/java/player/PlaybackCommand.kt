/*
 * Wraps a command name in a function that returns it; three shared instances cover play, pause and
 * stop.
 */
package player

class PlaybackCommand(private val name: String) : () -> String {
    override fun invoke(): String = name

    companion object {
        @JvmField val PLAY = PlaybackCommand("play")
        @JvmField val PAUSE = PlaybackCommand("pause")
        @JvmField val STOP = PlaybackCommand("stop")
    }
}

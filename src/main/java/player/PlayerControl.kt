package player

/** The control of one player: [applyState] brings the player to the state last set on it. */
interface PlayerControl {
    fun applyState()

    fun isReady(): Boolean

    fun isBuffering(): Boolean
}

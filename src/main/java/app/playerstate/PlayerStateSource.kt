package app.playerstate

/** A part of the session's state that a controller drops when nothing is playable. */
interface PlayerStateSource {
    fun reset()
}

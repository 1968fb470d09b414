package app.player2

/** What a released player leaves: the position it had reached, for the player that follows. */
data class ReleaseResult(val position: Long)

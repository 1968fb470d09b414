package app.seek

/** Gives the position (ms) a play or seek command moves the shared player to, from where it is now. */
fun interface SeekPositionOverrider {
    suspend fun overridePosition(currentPosition: Long): Long
}

package app.playback2

/**
 * Equality and label both come from id alone.
 */
data class StreamPlayable(private val id: String) : Playable() {
    /** A stream is addressed by its id. */
    val uri: String get() = id

    override fun label(): String {
        return id
    }

    override fun toString(): String {
        return "Stream(id=$id)"
    }
}

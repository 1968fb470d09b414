package app.playback2

/**
 * Equality and label both come from id alone.
 */
data class StreamPlayable(private val id: String) : Playable() {
    override fun label(): String {
        return id
    }

    override fun toString(): String {
        return "Stream(id=$id)"
    }
}

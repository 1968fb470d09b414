package app.playback2

/**
 * Equality uses both id and trackId, but label returns only id.
 */
data class TrackPlayable(private val id: String, val trackId: String) : Playable() {
    override fun label(): String {
        return id
    }

    override fun toString(): String {
        return "Track(id=$id, trackId=$trackId)"
    }
}

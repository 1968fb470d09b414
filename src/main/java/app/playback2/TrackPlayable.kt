/*
 * Identifies a track by a label id and a track id, and both take part in equality.
 */
package app.playback2

import app.track.model.TrackId

data class TrackPlayable(private val id: String, val trackId: String) : Playable() {
    override fun label(): String {
        return id
    }

    override fun trackId(): TrackId = TrackId(trackId)

    override fun toString(): String {
        return "Track(id=$id, trackId=$trackId)"
    }
}

package app.track.model

/** The id of a track, as the backend gives it. */
data class TrackId(val value: String)

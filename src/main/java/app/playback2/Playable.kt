package app.playback2

import app.track.model.TrackId

/** What a launch is measured for: a track or a stream, known by its label. */
abstract class Playable {
    abstract fun label(): String

    /** The id error reports know the source by: its label. */
    fun sourceId(): String = label()

    /** The track the source plays; none for a stream. */
    open fun trackId(): TrackId? = null
}

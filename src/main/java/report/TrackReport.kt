package report

import events.EventWriter

/** A report about one track; subclasses add their fields after the track id. */
abstract class TrackReport(private val trackId: String) {
    open fun writeFields(writer: EventWriter) {
        writer.putString(key = "trackId", value = trackId)
    }
}

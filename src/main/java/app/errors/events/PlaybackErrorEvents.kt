/*
 * Builds analytics events for player failures. Each factory returns an anonymous
 * PlaybackErrorEvent whose name fixes the event kind and whose writeTo fills an EventParams. Both
 * kinds first write the shared track fields through writeSource, then their own. Any null value is
 * left out by EventParams.put.
 */
package app.errors.events

import app.analytics.ErrorOrigin
import app.analytics.TrackSource
import app.analytics.metrics.TrackMetrics
import app.events.params.EventParams
import app.track.fetch.ErrorBase

/** A player error event: its analytics [name], and the parameters it writes. */
abstract class PlaybackErrorEvent(val name: String) {
    /**
     * Implementations add their fields to params, and EventParams keeps them in the order they are
     * put.
     */
    abstract fun writeTo(params: EventParams)
}

object PlaybackErrorEvents {
    /** A runtime exception inside the player, [exceptionName] its kind and [className] the wrapper. */
    fun internalError(
        trackSource: TrackSource?,
        metrics: TrackMetrics?,
        origin: ErrorOrigin,
        details: String?,
        exceptionName: String,
        className: String,
    ): PlaybackErrorEvent = object : PlaybackErrorEvent("TRACK_ERROR_INTERNAL2") {
        override fun writeTo(params: EventParams) {
            writeSource(params, trackSource, metrics, origin)
            params.put("exception", exceptionName)
            params.put("class", className)
            params.put("details", details)
        }
    }

    /** The player's source failed with [error] (mapped from the source's IOException). */
    fun sourceError(
        trackSource: TrackSource?,
        metrics: TrackMetrics?,
        error: ErrorBase,
        origin: ErrorOrigin?,
    ): PlaybackErrorEvent = object : PlaybackErrorEvent("TRACK_ERROR_PREPARE2") {
        override fun writeTo(params: EventParams) {
            writeSource(params, trackSource, metrics, origin)
            // Records the error's simple class name, for example FormatError or ParsingError, so
            // the kind is reported apart from its message.
            params.put("error", error.javaClass.simpleName)
            params.put("message", error.message)
        }
    }

    /**
     * Every field is read through safe calls, so a null trackSource, streamInfo or metrics leaves
     * its key out instead of throwing.
     */
    private fun writeSource(params: EventParams, trackSource: TrackSource?, metrics: TrackMetrics?, origin: ErrorOrigin?) {
        params.put("trackId", trackSource?.trackId)
        params.put("quality", trackSource?.streamInfo?.quality?.name)
        params.put("bitrate", trackSource?.streamInfo?.bitrate)
        params.put("eventsId", metrics?.id)
        params.put("origin", origin?.name)
    }
}

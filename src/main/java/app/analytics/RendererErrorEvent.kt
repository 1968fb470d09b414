/*
 * Carries a player renderer failure as a PlaybackErrorEvent named TRACK_ERROR_RENDERER2;
 * ErrorEventReporter logs it under that name with the params that writeTo fills.
 */
package app.analytics

import app.errors.events.PlaybackErrorEvent
import app.events.params.EventParams

/** A renderer failure of the player, with its cause and the failed track's stream. */
class RendererErrorEvent(
    val exceptionName: String,
    val trackId: String?,
    val quality: String?,
    val bitrate: Int?,
    val metricsId: String?,
    val message: String,
    val causeName: String,
    val causeMessage: String,
    val stackTrace: String,
) : PlaybackErrorEvent("TRACK_ERROR_RENDERER2") {
    /**
     * A null trackId, quality, bitrate or metricsId is passed to put as it is. The metrics id goes
     * under the key eventsId.
     */
    override fun writeTo(params: EventParams) {
        params.put("exception", exceptionName)
        params.put("trackId", trackId)
        params.put("quality", quality)
        params.put("bitrate", bitrate)
        params.put("eventsId", metricsId)
        params.put("message", message)
        params.put("cause", causeName)
        params.put("causeMessage", causeMessage)
        params.put("stackTrace", stackTrace)
    }
}

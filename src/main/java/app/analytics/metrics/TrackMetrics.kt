package app.analytics.metrics

import app.playback2.Playable
import java.util.UUID

/** The metrics an error report carries for a source: [id] is the launch's events id. */
data class TrackMetrics(val id: String, val sourceId: String)

/** The launch metrics the analytics sink keeps; [eventsId] names the current launch's events. */
class MetricsContext {
    @Volatile
    var eventsId: UUID = UUID.randomUUID()
}

object TrackMetricsFactory {
    fun create(context: MetricsContext, source: Playable): TrackMetrics =
        TrackMetrics(context.eventsId.toString(), source.sourceId())
}

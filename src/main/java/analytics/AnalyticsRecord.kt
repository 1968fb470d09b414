package analytics

/** One analytics event record: the event [id] and its [phase]. */
data class AnalyticsRecord(val id: String, val phase: EventPhase)

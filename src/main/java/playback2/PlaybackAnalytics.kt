package playback2

import analytics.AnalyticsRecord
import analytics.EventPhase
import kotlin.time.Duration

/** Whether an analytics session has an event open. */
enum class SessionState { Idle, Active }

/** The tracker's analytics listener: the open event's progress; each [progressInterval] played closes a record to [sink]. */
class PlaybackAnalytics(val progressInterval: Duration, private val sink: (AnalyticsRecord) -> Unit) {
    val session = Session()

    fun report(record: AnalyticsRecord) = sink(record)

    class Session {
        var state = SessionState.Idle
        var currentEvent: String? = null
        var progressElapsed = Duration.ZERO
        private var lastPosition: Duration? = null

        /** Opens the event [id]. */
        fun start(id: String) {
            currentEvent = id
            progressElapsed = Duration.ZERO
            lastPosition = null
            state = SessionState.Active
        }

        /** Adds the play since the last position to the elapsed progress; none while no event is open. */
        fun updateProgress(position: Duration, channel: String, start: String): Duration? {
            if (currentEvent == null) return null
            val last = lastPosition
            lastPosition = position
            if (last != null && position > last) progressElapsed += position - last
            return progressElapsed
        }

        fun createEvent(id: String, phase: EventPhase) = AnalyticsRecord(id, phase)
    }
}

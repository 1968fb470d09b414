package app.analytics

/**
 * The media session's analytics. Its reporter takes nested parameters such as
 * {"MediaSession": {"action": {"custom_command": "ADD_LIKE"}}} and sends each top-level entry as
 * one event: here "MediaSession" with the attributes {"action": {…}}.
 */
class ReporterProvider(private val events: EventReporter) {
    private val reporter = Reporter(events)

    fun reporter(): Reporter = reporter

    class Reporter(private val events: EventReporter) {
        fun report(params: Map<*, *>) {
            for ((name, attributes) in params) {
                @Suppress("UNCHECKED_CAST")
                events.logEvent(name as String, attributes as Map<String, Any?>)
            }
        }
    }
}

package app.analytics

/** Sends named analytics events through the app's [EventReporter]. */
class AnalyticsSender(private val reporter: EventReporter = EventReporter()) {
    fun send(name: String, attrs: Map<String, Any?>) = reporter.logEvent(name, attrs)
}

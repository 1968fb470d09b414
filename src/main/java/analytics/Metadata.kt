package analytics

import app.analytics.EventReporter

/** Where the network reporter sends its events: each is a named event with a JSON description. */
class Metadata(private val reporter: EventReporter = EventReporter()) {
    fun report(name: String, json: String) = reporter.logEventJson(name, json)

    fun record(name: String, json: String) = report(name, json)
}

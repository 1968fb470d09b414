/*
 * Checks that EventReporter records events in AppMetrica's list: logEvent keeps the attributes and
 * no json, logEventJson keeps the json and no attributes, and an empty attribute map is recorded
 * with neither. The list is not cleared here, so the asserts look only at the last entries.
 */
package app.analytics

import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetrica.ReportedEvent
import org.junit.Assert.assertEquals
import org.junit.Test

class EventReporterTest {

    @Test
    fun eventsReachAppMetricaWithAttributesOrJson() {
        val reporter = EventReporter()
        reporter.logEvent("Track.Liked", mapOf("trackId" to "7"))
        reporter.logEventJson("Wave.Started", "{\"seeds\":[\"user:onyourwave\"]}")
        assertEquals(listOf(ReportedEvent("Track.Liked", mapOf("trackId" to "7"), null),
            ReportedEvent("Wave.Started", null, "{\"seeds\":[\"user:onyourwave\"]}")),
            AppMetrica.reportedEvents.takeLast(2))
    }

    @Test
    fun anEmptyAttributeMapIsSentAsAPlainEvent() {
        EventReporter().logEvent("App.Opened", emptyMap())
        assertEquals(ReportedEvent("App.Opened", null, null), AppMetrica.reportedEvents.last())
    }
}

package app.stations.search

import app.analytics.EventReporter
import java.util.UUID

/** The page a station tap is reported on: [hash] tells one showing of it from another. */
class AnalyticsPage(@JvmField val hash: String)

/** What a station tap is reported with: the page, the reporter and the search session it is in. */
class AnalyticsSession(
    @JvmField val page: AnalyticsPage,
    @JvmField val reporter: EventReporter,
    @JvmField val searchSessionId: String,
)

/**
 * The station list's analytics (DispatchLambda kind 2 reports its taps through it): one page and
 * one search session for as long as the view model lives.
 */
class StationAnalytics(private val reporter: EventReporter = EventReporter()) {
    private val session by lazy {
        AnalyticsSession(AnalyticsPage(UUID.randomUUID().toString()), reporter, UUID.randomUUID().toString())
    }

    fun analyticsSession(): AnalyticsSession = session
}

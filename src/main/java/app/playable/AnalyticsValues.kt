/*
 * Groups an origin string, analytics data and optional ad data.
 */
package app.playable

import analytics.AnalyticsData
import ads.AdData

data class AnalyticsValues(
    val from: String,
    val fromData: AnalyticsData,
    val adData: AdData?,
) {
    /**
     * Uses a fixed default origin string and leaves the ad data null.
     */
    constructor(fromData: AnalyticsData) : this("mobile-default-default-default", fromData, null)
}

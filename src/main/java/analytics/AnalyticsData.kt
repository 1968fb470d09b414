package analytics

/**
 * Where a playback start came from: the id of the screen it was started on and the id of the
 * start request, so that the start can be told apart from others.
 */
data class AnalyticsData(val navigationId: String, val requestId: String)

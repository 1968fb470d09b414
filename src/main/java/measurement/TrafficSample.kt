package measurement

import stats.MetricBucket

/** The app's network traffic as last read for [uid], and the buckets its per-window rates go to. */
class TrafficSample(
    @JvmField val uid: Int,
    @JvmField val rxBucket: MetricBucket,
    @JvmField val txBucket: MetricBucket,
) {
    @JvmField
    var rxBytes = -1L
    @JvmField
    var txBytes = -1L
    @JvmField
    var lastUptime = 0L

    companion object {
        /** The shortest time between two readings. */
        @JvmField
        val MIN_INTERVAL = 1_000L

        /** The time the rates are given for. */
        @JvmField
        val WINDOW = 1_000L
    }
}

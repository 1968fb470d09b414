package app.playback2

/** A value reported with a launch metric. */
interface MetricValue

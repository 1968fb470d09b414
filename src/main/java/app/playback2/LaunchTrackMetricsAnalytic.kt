/*
 * Groups three nullable launch-stage timestamps: URL received, first data and first enqueue.
 */
package app.playback2

data class LaunchTrackMetricsAnalytic(
    val trackUrlReceivedTime: Long?,
    val firstDataReceivedTime: Long?,
    val initialDataEnqueuedTime: Long?,
)

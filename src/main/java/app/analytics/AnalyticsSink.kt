package app.analytics

import app.analytics.metrics.MetricsContext
import app.playback2.LaunchTrackMetricsHelper
import app.playback2.Playable
import app.playback2.ReportedState

/**
 * Takes each player state change (state and playWhenReady) for reporting, and holds what the
 * player's error reports read: the source of the last error, the last launch, the launch metrics
 * and the error reporter. [launchMetrics] collects the current launch's timings.
 */
abstract class AnalyticsSink(
    val errorTracking: ErrorTracking = ErrorTracking(),
    val metricsContext: MetricsContext = MetricsContext(),
    val launchMetrics: LaunchTrackMetricsHelper = LaunchTrackMetricsHelper(),
) {
    /** The source id of the last failed source; a failure without a source id leaves it as is. */
    @Volatile
    var lastSourceId: String? = null

    /** The launch reported last; an error of its source counts as a repeated one. */
    @Volatile
    var lastLaunch: Launch? = null

    /** The playable the states that follow belong to, as the session's state reporter holds it. */
    @Volatile
    open var source: Playable? = null

    abstract suspend operator fun invoke(state: ReportedState, playWhenReady: Boolean): Unit?
}

/** A launch of [source] that the sink has reported. */
class Launch(val source: Playable)

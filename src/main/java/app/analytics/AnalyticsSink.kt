package app.analytics

import app.analytics.metrics.MetricsContext
import app.audio.PlayerState2
import app.playback2.Playable

/**
 * Takes each player state change (state and playWhenReady) for reporting, and holds what the
 * player's error reports read: the source of the last error, the last launch, the launch metrics
 * and the error reporter.
 */
abstract class AnalyticsSink(val errorTracking: ErrorTracking = ErrorTracking()) {
    /** The source id of the last failed source; a failure without a source id leaves it as is. */
    @Volatile
    var lastSourceId: String? = null

    /** The launch reported last; an error of its source counts as a repeated one. */
    @Volatile
    var lastLaunch: Launch? = null

    val metricsContext = MetricsContext()

    abstract suspend operator fun invoke(state: PlayerState2, playWhenReady: Boolean): Unit?
}

/** A launch of [source] that the sink has reported. */
class Launch(val source: Playable)

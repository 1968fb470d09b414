/*
 * Reads the track data out of an ErrorTarget, so callers need not branch on its four kinds.
 */
package app.analytics.target

import app.analytics.ErrorTarget
import app.analytics.NewTrack
import app.analytics.RepeatedTrack
import app.analytics.TrackSource
import app.analytics.metrics.TrackMetrics

/** Reads a target's track data; want-play targets carry none. */
object ErrorTargets {
    /**
     * NewWantPlay and RepeatedWantPlay fall to else and give null.
     */
    fun trackSource(target: ErrorTarget): TrackSource? = when (target) {
        is NewTrack -> target.trackSource
        is RepeatedTrack -> target.trackSource
        else -> null
    }

    fun metrics(target: ErrorTarget): TrackMetrics? = when (target) {
        is NewTrack -> target.metrics
        is RepeatedTrack -> target.metrics
        else -> null
    }
}

package app.player5

import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime as a_2
import androidx.media3.exoplayer.analytics.AnalyticsListener as b_2
import androidx.media3.exoplayer.DecoderCounters as o_2
import app.playback2.LaunchTrackMetricsHelper

class PlayerEventListener(val reporter: SharedPlayerEventsAccumulator) : b_2 {

    override fun onAudioEnabled(session: a_2, listener: o_2) {
        // Records the event time as a timing in the shared accumulator.
        reporter.timings.record(session.realtimeMs)
    }

    override fun onAudioDecoderInitialized(session: a_2, decoderName: String, duration: Long, startTime: Long) {
        reporter.timings.record(duration - startTime)
    }
}

// The timings keep the earliest time they are given (LaunchTrackMetricsHelper.recordLaunchTime).
private fun LaunchTrackMetricsHelper.record(time: Long) = recordLaunchTime(time)

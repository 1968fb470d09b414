package app.ads2

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime
import com.google.android.exoplayer2.analytics.AnalyticsListener.Events
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Timeline

/** Counts the analytics events the player reports, by event flag. */
class PlaybackEventCollector : AnalyticsListener {
    val counts = HashMap<Int, Int>()

    /** The live edge of the last live window reported (ms in the window), and when it came (elapsed realtime). */
    @Volatile
    var liveEdgeElapsedMs = C.TIME_UNSET

    @Volatile
    var lastResponseElapsedMs = C.TIME_UNSET

    override fun onTimelineChanged(eventTime: EventTime, reason: Int) {
        if (eventTime.timeline.isEmpty) return
        val window = eventTime.timeline.getWindow(eventTime.windowIndex, Timeline.Window())
        if (window.isDynamic && window.defaultPositionUs != C.TIME_UNSET) {
            liveEdgeElapsedMs = C.usToMs(window.defaultPositionUs)
            lastResponseElapsedMs = eventTime.realtimeMs
        }
    }

    override fun onEvents(player: Player, events: Events) {
        for (i in 0 until events.size()) {
            val event = events.get(i)
            counts[event] = (counts[event] ?: 0) + 1
        }
    }
}

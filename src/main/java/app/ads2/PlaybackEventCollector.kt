package app.ads2

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime
import com.google.android.exoplayer2.analytics.AnalyticsListener.Events
import com.google.android.exoplayer2.Player

/** Counts the analytics events the player reports, by event flag. */
class PlaybackEventCollector : AnalyticsListener {
    val counts = HashMap<Int, Int>()

    override fun onEvents(player: Player, events: Events) {
        for (i in 0 until events.size()) {
            val event = events.get(i)
            counts[event] = (counts[event] ?: 0) + 1
        }
    }
}

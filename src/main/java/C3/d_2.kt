package C3

import com.google.android.exoplayer2.analytics.AnalyticsListener
import timber.log.Timber

/**
 * The video player's memory leak monitor: logs the player's release, so a player whose release
 * never comes shows in the log as one still held.
 */
class d_2 : AnalyticsListener {
    override fun onPlayerReleased(eventTime: AnalyticsListener.EventTime) {
        Timber.d("player released")
    }
}

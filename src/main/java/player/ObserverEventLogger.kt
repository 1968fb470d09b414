package player

import animation2.ObservableSet
import app.playback3.PlayerEventListener
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.analytics.AnalyticsListener
import timber.log.Timber

/**
 * Logs the player's state changes and errors, with how many observers and progress observers
 * the video player has at the time.
 */
class ObserverEventLogger(
    private val observers: ObservableSet<PlayerEventListener>,
    private val playerEventHub: ObserverHost,
) : AnalyticsListener {
    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        Timber.d("state %d, observers %d, progress observers %d",
            state, observers.items.size, playerEventHub.progressObservers.size)
    }

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        Timber.e(error, "player error, observers %d", observers.items.size)
    }
}

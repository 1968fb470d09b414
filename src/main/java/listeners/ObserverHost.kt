/*
 * Relays ExoPlayer's analytics speed changes to a shared observer set. Each change is re-posted as
 * a task on the playback looper's handler.
 */
package listeners

import android.os.Handler
import android.os.Looper
import animation2.ObservableSet
import app.playback3.PlayerEventListener
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.analytics.AnalyticsListener
import timber.log.Timber

/** Passes the player's speed changes on to the video player's observers, on the playback looper. */
class ObserverHost(
    playbackLooper: Looper,
    private val observers: ObservableSet<PlayerEventListener>,
) : AnalyticsListener {
    private val handler = Handler(playbackLooper)

    override fun onPlaybackParametersChanged(
        eventTime: AnalyticsListener.EventTime,
        playbackParameters: PlaybackParameters,
    ) {
        handler.post {
            // Copies the set under its lock, so observers can join or leave during the loop
            // without a concurrent modification failure.
            val snapshot = synchronized(observers.items) { observers.items.toHashSet() }
            for (observer in snapshot) {
                // One observer's exception is logged and skipped, so the rest still hear the
                // change. False is passed every time.
                runCatching { observer.onPlaybackSpeedChanged(playbackParameters.speed, false) }
                    .exceptionOrNull()
                    ?.let { Timber.e(it, "notifyObservers") }
            }
        }
    }
}

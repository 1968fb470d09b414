package app.ads2

import animation2.ObservableSet
import app.media4.DelegatingAdapter
import app.playback3.PlayerEventListener
import app.playback3.RepeatMode
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import timber.log.Timber
import java.util.concurrent.atomic.AtomicReference

/**
 * Turns media item transitions into onSeekCompleted calls on the observers.
 */
class PlaybackStateNotifier(
    private val player: Player,
    private val eventSink: DelegatingAdapter?,
    val observers: ObservableSet<PlayerEventListener>
) : Player.Listener {
    private val currentState = AtomicReference<RepeatMode>(RepeatMode.OFF)

    /** The repeat mode last set; the video player reads it without going to the player's thread. */
    val repeatModeAtomic: AtomicReference<RepeatMode>
        get() = currentState

    val playbackHandler: DelegatingAdapter
        get() = eventSink!!

    val exoPlayer: Player
        get() = player

    override fun onMediaItemTransition(serviceContext: MediaItem?, reason: Int) {
        // Only reason 0 notifies observers. Every other reason is ignored.
        if (reason == 0) {
            val oldState = currentState.get()
            // Copy the observers under the lock, then notify each one and log its failure
            val snapshot = synchronized(observers.observers) {
                observers.observers.toHashSet()
            }
            for (observer in snapshot) {
                runCatching {
                    (observer as PlayerEventListener).onSeekCompleted()
                }.exceptionOrNull()?.let { Timber.e(it, "notifyObservers") }
            }
        }
    }
}

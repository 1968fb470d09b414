package playback2

import app.playable.QueueState
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.StateFlow
import playstate.PlaybackDevice

/** What PlaybackEventHandler reports through: the device's playback, the tracker, the player's queue state. */
class PlaybackStrategy(val tracker: PlaybackTracker, val player: Player) {
    val device = AtomicReference<PlaybackDevice?>(null)

    class Player(val state: StateFlow<QueueState>)
}

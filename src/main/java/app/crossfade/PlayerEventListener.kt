package app.crossfade

import androidx.media3.common.Player
import kotlinx.coroutines.channels.ProducerScope

/**
 * Sends one Unit into the crossfade's event flow on each playback state change of the primary
 * (swapPlayers itself reports the outgoing track's end this way).
 */
class PlayerEventListener(private val events: ProducerScope<Unit>) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        events.trySend(Unit)
    }
}

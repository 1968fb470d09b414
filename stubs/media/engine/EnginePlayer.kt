// ExoPlayer 2's player under the name BranchingInvoker's player-session branch uses. That branch copies
// the player's internals inline (ExoPlayerImpl's application-thread check, its priority-task-manager
// fields and its analytics collector's listener list), which the library keeps private: stand-ins for
// those internals over the player's public API.
package media.engine

import android.os.Looper
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.trackselection.TrackSelector
import java.util.WeakHashMap
import media.util.LoadGate

typealias EnginePlayer = ExoPlayer

private val decks = WeakHashMap<ExoPlayer, EngineDeck>()

/** Every access must come from the player's application thread. */
fun ExoPlayer.verifyThread() {
    check(Looper.myLooper() === applicationLooper) { "Player is accessed from a wrong thread" }
}

/** The player's inner state the branch reads and sets; one for each player. */
val ExoPlayer.impl: EngineDeck
    get() = synchronized(decks) { decks.getOrPut(this) { EngineDeck(this) } }

/** The collector the player's analytics listeners are added to. */
fun ExoPlayer.eventCollector(): EventCollector = EventCollector(this)

class EngineDeck(private val player: ExoPlayer) {
    /** The gate the player holds open while it loads, and whether it has entered it. */
    @JvmField
    var loadGate: LoadGate? = null

    @JvmField
    var loadGateEntered: Boolean = false

    @JvmField
    val playbackState = EngineState(player)

    /** The track selector the player was built with. */
    val trackChooser: TrackSelector?
        get() = player.trackSelector

    fun verifyThread() = player.verifyThread()
}

class EngineState(private val player: ExoPlayer) {
    val isLoading: Boolean
        get() = player.isLoading
}

class EventCollector(player: ExoPlayer) {
    @JvmField
    val listeners = AnalyticsListeners(player)
}

/** Adding a listener adds it to the player's analytics collector. */
class AnalyticsListeners(private val player: ExoPlayer) {
    fun add(listener: AnalyticsListener): Boolean {
        player.addAnalyticsListener(listener)
        return true
    }
}

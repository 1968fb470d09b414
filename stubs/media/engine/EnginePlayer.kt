// Stand-in for the video player SDK's player builder internals (ru.yandex.video.player), filed under
// the name BranchingInvoker's player-session branch uses: the engine player, its thread-bound deck and its event collector.
package media.engine

import android.os.Looper
import media.util.LoadGate

/** Bound to the looper of the thread that made it; every access must come from that thread. */
class EnginePlayer(@JvmField val impl: EngineDeck = EngineDeck()) {
    private val looper: Looper? = Looper.myLooper()
    private val collector = EventCollector()

    fun verifyThread() {
        check(Looper.myLooper() === looper) { "Player is accessed from a wrong thread" }
    }

    fun eventCollector(): EventCollector = collector
}

class EngineDeck {
    private val looper: Looper? = Looper.myLooper()

    @JvmField
    var loadGate: LoadGate? = null

    @JvmField
    var loadGateEntered: Boolean = false

    @JvmField
    val playbackState = EngineState()

    @JvmField
    val trackChooser: Any = media.tracks.DefaultTrackChooser()

    fun verifyThread() {
        check(Looper.myLooper() === looper) { "Player is accessed from a wrong thread" }
    }
}

class EngineState {
    @JvmField
    var isLoading: Boolean = false
}

class EventCollector {
    @JvmField
    val listeners: MutableList<Any> = ArrayList()
}

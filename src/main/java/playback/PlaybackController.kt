package playback

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

/**
 * The shared controller: keeps a weak entry for every registered [ControllerRef], and the track
 * selection that its discovery update (TaskDispatcher opcode 13) publishes to [listeners] and to
 * the sets in [listenerEntries].
 */
class PlaybackController(@JvmField val context: Context) {
    @JvmField
    val routers = ArrayList<WeakReference<ControllerRef>>()

    /** The debounced discovery update: re-posted after [Delayed.delayMillis] while pending. */
    @JvmField
    val delayed = Delayed()

    /** The number of entries of the live controllers, counted by the last update. */
    @JvmField
    var totalSize = 0

    @JvmField
    var isActive = false

    @JvmField
    val listeners = SelectionListener { }

    @JvmField
    var pendingSelection: TrackSelectionState? = null

    @JvmField
    var currentSelection: TrackSelectionState? = null

    @JvmField
    val listenerEntries = ArrayList<ListenerEntry>()

    class Delayed {
        @JvmField
        val handler = Handler(Looper.getMainLooper())
        @JvmField
        var runnable = Runnable { }
        @JvmField
        var delayMillis = 0L
        @JvmField
        var pending = false
    }
}

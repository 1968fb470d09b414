package playback

import android.content.Context
import android.os.Looper

/** A controller registered for one context with the shared [PlaybackController]. */
class ControllerRef(@JvmField val context: Context) {
    /** The callback records this controller registered; the discovery update counts them. */
    @JvmField
    val entries = ArrayList<Any?>()

    companion object {
        @JvmField
        var global: PlaybackController? = null

        @JvmStatic
        fun checkThread() {
            check(Looper.myLooper() == Looper.getMainLooper()) { "The controller must be used on the main thread" }
        }
    }
}

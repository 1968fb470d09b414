package render

import android.view.Surface

/** A listener drawing into a host's surface through [callback]. */
class SurfaceListener(@JvmField val callback: Callback) {
    fun interface Callback {
        fun setSurface(surface: Surface?)
    }
}

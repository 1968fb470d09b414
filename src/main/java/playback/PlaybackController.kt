package playback

import android.content.Context
import java.lang.ref.WeakReference

/** The shared controller: keeps a weak entry for every registered [ControllerRef]. */
class PlaybackController(@JvmField val context: Context) {
    @JvmField
    val routers = ArrayList<WeakReference<ControllerRef>>()
}

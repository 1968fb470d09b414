package app.playback2

import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** The player's thread: its events are handled on the main thread. */
object PlaybackThread {
    @JvmStatic
    fun mainContext(): CoroutineContext = Dispatchers.Main

    /** Throws when called off the main thread. */
    @JvmStatic
    fun checkMainThread() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "Must be called on the main thread" }
    }
}

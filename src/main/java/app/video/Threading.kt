package app.video

import android.os.Looper

/** Players are built and run on the main thread. */
object Threading {

    @JvmStatic
    fun ensureThread() {
        check(Looper.myLooper() === Looper.getMainLooper()) { "Player must be used on the main thread" }
    }

    @JvmStatic
    fun looper(): Looper = Looper.getMainLooper()
}

// Stand-in for Play services' Preconditions.checkHandlerThread (play-services-basement internal),
// as app.network.call.CallExchange's sign-in failure copy calls it.
package base

import android.os.Handler
import android.os.Looper

object Checks {
    /** Fails unless the caller runs on [handler]'s thread. */
    @JvmStatic
    fun checkHandlerThread(handler: Handler) {
        check(Looper.myLooper() == handler.looper) { "Must be called on the handler thread" }
    }
}

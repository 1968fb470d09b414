/*
 * Throws IllegalStateException when the caller is not on the main looper's thread.
 */
package threads

import android.os.Looper

object ThreadChecks {
    @JvmStatic
    fun assertMainThread() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "Must be called on the main thread" }
    }
}

/*
 * Sets a Crashlytics custom key through the shared FirebaseCrashlytics instance. An
 * IllegalArgumentException from the SDK is rethrown or only logged, depending on the build.
 */
package crashlytics

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsKeys {

    @JvmStatic
    fun setCustomKey(key: String?, value: String) {
        val controller = FirebaseCrashlytics.getInstance()
        try {
            controller.setCustomKey(key, value)
        } catch (e: IllegalArgumentException) {
            val context = controller.context
            // Rethrow only in debuggable builds
            if (context != null && (context.applicationInfo.flags and 2) != 0) {
                throw e
            }
            // With no context, or outside debuggable builds, the exception is swallowed after this
            // log line, and the caller continues.
            Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
        }
    }
}

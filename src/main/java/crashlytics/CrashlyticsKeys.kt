package crashlytics

import android.util.Log

object CrashlyticsKeys {

    @JvmStatic
    fun setCustomKey(key: String?, value: String) {
        val crashlytics = G4.d_2.a().a
        val controller = crashlytics.g
        // An IllegalArgumentException from storing the pair is rethrown only when debuggable;
        // otherwise it is logged and the key dropped.
        try {
            val metadata = controller.d
            val values = metadata.d as E3.b_2
            values.j(key, value)
        } catch (e: IllegalArgumentException) {
            val context = controller.a
            // Rethrow only in debuggable builds
            if (context != null && (context.applicationInfo.flags and 2) != 0) {
                throw e
            }
            Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
        }
    }
}

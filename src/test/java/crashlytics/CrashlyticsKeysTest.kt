/*
 * Checks that a custom Crashlytics key is stored and read back. A null key is dropped silently in
 * a non-debuggable build but rejected with IllegalArgumentException in a debuggable one.
 */
package crashlytics

import android.content.pm.ApplicationInfo
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CrashlyticsKeysTest {

    @Test
    fun aKeyIsStoredAndANullKeyIsDroppedUnlessTheBuildIsDebuggable() {
        CrashlyticsKeys.setCustomKey("central_upgrade", "5 to 3")
        assertEquals("5 to 3", FirebaseCrashlytics.getInstance().customKeys["central_upgrade"])

        val app = RuntimeEnvironment.getApplication()
        // The Firebase app is set up with only an application id before the debuggable flag is
        // flipped.
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").build())
        // Clears only the debuggable bit and leaves the other application flags as they were.
        app.applicationInfo.flags = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        CrashlyticsKeys.setCustomKey(null, "lost")
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        assertThrows(IllegalArgumentException::class.java) { CrashlyticsKeys.setCustomKey(null, "lost") }
    }
}

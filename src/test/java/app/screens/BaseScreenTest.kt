/*
 * Adds MainScreen to a Robolectric activity and then removes it. Checks that BaseScreen reports
 * Screen.Opened and then Screen.Closed, that both carry the same hash, and that the open carries
 * the view UUID the screen held while shown.
 */
package app.screens

import androidx.fragment.app.FragmentActivity
import app.lambda.Messages
import io.appmetrica.analytics.AppMetrica
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseScreenTest {

    class MainScreen : BaseScreen() {
        val info = ScreenInfo(ScreenId.MainScreen)
        override fun getScreenInfo() = info
        override fun getScreenType() = Messages.Unknown
    }

    @Test
    fun screenReportsOpenedThenClosedUnderOneHashAndViewUuid() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = MainScreen()
        // Events already recorded are counted so the test reads only the ones after this point.
        val before = AppMetrica.reportedEvents.size
        activity.supportFragmentManager.beginTransaction().add(screen, "main").commitNow()
        val uuid = screen.info.viewUuid
        activity.supportFragmentManager.beginTransaction().remove(screen).commitNow()
        val events = AppMetrica.reportedEvents.drop(before)
        assertEquals(listOf("Screen.Opened", "Screen.Closed"), events.map { it.name })
        val (opened, closed) = events.map { it.attributes!! }
        assertEquals("main_screen", opened["page_id"])
        // The hash starts with the android_unknown_ prefix.
        assertTrue((opened["hash"] as String).startsWith("android_unknown_"))
        assertEquals(opened["hash"], closed["hash"])
        assertEquals(uuid, opened["view_uuid"])
        // 36 characters is the length of a standard UUID string with hyphens.
        assertEquals(36, uuid.length)
        // After removal the screen's viewUuid is empty again.
        assertEquals("", screen.info.viewUuid)
    }
}

/*
 * Checks PlayerAnalytics against AppMetrica's recorded events. A collapsed-player tap and a screen
 * action are reported under fixed names, with per-event attributes, CommonProps merged in, and a
 * `_meta` map. The `interpolate` curve is checked at points inside and outside its table. Both
 * CommonProps and the event list are global, so they are cleared after each test.
 */
package app.analytics2

import app.screens.ActionType
import events.PlaybackAction
import io.appmetrica.analytics.AppMetrica
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import util.CommonProps

class PlayerAnalyticsTest {

    /**
     * Clears the global props and events so that no later test sees this one's values.
     */
    @After
    fun clear() {
        CommonProps.values.clear()
        AppMetrica.reportedEvents.clear()
    }

    @Test
    fun uiEventsGoToAppMetricaWithMetaSessionAndCommonProps() {
        CommonProps.values["page_type"] = "common"
        PlayerAnalytics().reportCollapsedPlayerTapped("42", "Song", PlaybackAction.Pause)
        PlayerAnalytics.reportScreenAction(PlayerAnalytics(), ActionType.Unpin, "h1")

        val (tapped, screen) = AppMetrica.reportedEvents.takeLast(2)
        assertEquals("CollapsedPlayer.ActionButton.Tapped", tapped.name)
        val attrs = tapped.attributes!!
        // The action is reported in lower case, log_session_id is an empty string, and page_type
        // comes from CommonProps rather than from the call.
        assertEquals(listOf("42", "Song", "pause", "", "common"), listOf("track_id", "track_name", "action_type", "log_session_id", "page_type").map { attrs[it] })
        assertEquals(mapOf("event" to mapOf("version" to 1), "interfaces" to emptyMap<String, Any>()), attrs["_meta"])
        assertEquals("Screen.ActionPerformed", screen.name)
        assertEquals(listOf("unpin", "h1", "0", "false"), listOf("action_type", "hash", "tab_pos", "is_tab_selected_by_default").map { screen.attributes!![it] })
        // The screen event's `_meta` interfaces map holds four entries, while the tap's is empty.
        assertEquals(4, ((screen.attributes!!["_meta"] as Map<*, *>)["interfaces"] as Map<*, *>).size)
    }

    @Test
    fun fontScaleCurveInterpolatesOnMagnitudeAndKeepsTheSign() {
        val inputs = floatArrayOf(1f, 2f, 4f)
        val outputs = floatArrayOf(10f, 20f, 30f)
        // Works on the magnitude and restores the sign. 2 hits the table at 20. 3 is halfway from
        // 2 to 4, giving 25, negated to -25. Outside the table the output scales with the input:
        // 0.5 × 10 / 1 = 5, 8 × 30 / 4 = 60, and 0 gives 0.
        assertEquals(listOf(20f, -25f, 5f, 60f, 0f), listOf(2f, -3f, 0.5f, 8f, 0f).map { PlayerAnalytics.interpolate(it, inputs, outputs) })
    }
}

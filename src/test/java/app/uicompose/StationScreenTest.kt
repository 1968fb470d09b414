package app.uicompose

import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.stations.search.StationsViewModel
import app.stations.state.StationUiDataHolder
import app.ui.host.HostFragment
import com.music.radio.MainActivity
import fmradio.FmRadioStream
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import station.ui.StationColorScheme
import station.ui.StationUiData

/** The station screen as MainActivity shows it (its host screen), driven by its StationsViewModel. */
@RunWith(RobolectricTestRunner::class)
class StationScreenTest {

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun screenShowsTheViewModelsStationsAndTypedTextReachesIt() {
        rearmComposeDispatcher()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = activity.stations()
        viewModel.loadJob?.cancel() // the stations here are the test's own, not the backend's
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup)
            .getChildAt(0) as ViewRootForTest
        fun idle() {
            shadowOf(Looper.getMainLooper()).idle()
            root.measureAndLayoutForTest()
        }
        fun nodes() = root.semanticsOwner.getAllSemanticsNodes(true)
        fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

        // The placeholder shows while the query is empty; no station is loaded yet.
        assertEquals(listOf("Radio", "Search"), texts())
        val toolbar = nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }.map { it.id }
        val stream = FmRadioStream("1", "Jazz", Uri.parse("https://host/1"), "img", null, null, true, null, true,
            false, null, null, null)
        viewModel.settings.value = StationUiDataHolder(listOf(StationUiData("Jazz", null, StationColorScheme(null), stream)))
        idle()
        assertTrue(texts().contains("Jazz"))

        // Text typed into the search field goes to the view model, and the placeholder goes.
        val field = nodes().first { it.config.getOrNull(SemanticsProperties.EditableText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("ja"))
        idle()
        assertEquals("ja", viewModel.searchTextFlow.value)
        assertEquals(listOf("Radio", "Jazz"), texts())

        // Only a non-empty query has the clear button (besides the toolbar's); it empties the query and the placeholder returns.
        fun clearButtons() = nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.id !in toolbar }
        clearButtons().single().config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals("", viewModel.searchTextFlow.value)
        assertEquals(listOf("Radio", "Search", "Jazz"), texts())
        assertTrue(clearButtons().isEmpty())
        shadowOf(Looper.getMainLooper()).idle() // the last layout's queued frame work runs here, not lost at the reset
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun mainActivityLoadsTheBackendsStationsIntoTheGrid() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody(
            """{"data":[{"radioId":"a","title":"Alpha FM","imageUrl":"i","streamUrl":"s1","color":"#102030"},""" +
                """{"radioId":"b","title":"Beta FM","imageUrl":"i","streamUrl":"s2","color":"bad"},{"radioId":"c","imageUrl":"i","streamUrl":"s3"}]}"""))
        server.start()
        System.setProperty("radio.backend.url", server.url("/").toString())
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val viewModel = activity.stations()
            val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup)
                .getChildAt(0) as ViewRootForTest
            fun texts() = root.semanticsOwner.getAllSemanticsNodes(true)
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
            val deadline = System.currentTimeMillis() + 10_000
            while (viewModel.settings.value == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            shadowOf(Looper.getMainLooper()).idle()
            root.measureAndLayoutForTest()
            assertEquals("/radio-stream/available/list", server.takeRequest().path)
            // Listed in the backend's order; a bad colour keeps the station, a missing title drops it.
            assertEquals(listOf("Radio", "Search", "Alpha FM", "Beta FM"), texts())
            // No station plays: the player panel is hidden (its play button is not shown).
            assertTrue(root.semanticsOwner.getAllSemanticsNodes(true).none { it.config.getOrNull(SemanticsProperties.ContentDescription) != null })
            assertEquals(station.ui.ReadyState, viewModel.stationsState.value)
        } finally {
            // The layout's state writes queue work on Compose's UI dispatcher; left queued, the next
            // test's looper reset drops it and that dispatcher never runs again.
            shadowOf(Looper.getMainLooper()).idle()
            System.clearProperty("radio.backend.url")
            server.shutdown()
        }
    }

    @Test
    fun aFailedLoadLeavesTheScreenLoading() = kotlinx.coroutines.runBlocking {
        val server = MockWebServer()
        server.enqueue(MockResponse().setResponseCode(500).setBody("down"))
        server.start()
        System.setProperty("radio.backend.url", server.url("/").toString())
        try {
            val viewModel = StationsViewModel()
            app.stations.search.LoadStationsContinuation(viewModel, null).invoke(this)
            assertEquals(null, viewModel.settings.value)
            assertEquals(station.ui.LoadingState, viewModel.stationsState.value)
        } finally {
            System.clearProperty("radio.backend.url")
            server.shutdown()
        }
    }
}

/** The view model of the station screen MainActivity shows (its host screen's). */
internal fun MainActivity.stations() = (supportFragmentManager.fragments.single() as HostFragment).viewModel.value

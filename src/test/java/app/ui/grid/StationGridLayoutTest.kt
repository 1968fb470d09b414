/*
 * Composes the station grid content and the station list in a ComposeView through show, then
 * checks lazy-grid layout info and semantics. station(id) gives each entry a title equal to the
 * uppercase id and a stream whose id is the id, and both tests share one SearchTracker. The list
 * test fires a row's like button and reads the favourites from the RadioRepository in
 * GlobalContext.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui.grid

import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.content.ContentList
import app.di2.GlobalContext
import app.flow.StateCollector
import app.lambda.Messages
import app.playback.awaitOnMain
import app.screens.EvgenMeta
import app.stations.search.SearchTracker
import app.stations.search.StationsViewModel
import fmradio.FmRadioStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import radio.RadioRepository
import station.ui.StationColorScheme
import station.ui.StationUiData

/** The station grid's cells and footer, and the station list's rows, as the grid's own content lays them out. */
@RunWith(RobolectricTestRunner::class)
class StationGridLayoutTest {

    @After
    fun idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A SearchTracker over a fresh StationsViewModel, created once per test instance and passed to
     * both the grid and the list.
     */
    private val tracker = SearchTracker(StationsViewModel(), null, EvgenMeta(Messages.Unknown, "h"), null, null)

    private fun station(id: String) = StationUiData(id.uppercase(), null, StationColorScheme(null),
        FmRadioStream(id, id.uppercase(), Uri.parse("https://host/$id"), "i", null, null, true, null, true, false, null, null, null))

    /**
     * Idles the looper and then runs a measure and layout pass, so layoutInfo and semantics are
     * filled in before the root is returned.
     */
    private fun show(content: @androidx.compose.runtime.Composable () -> Unit): ViewRootForTest {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        view.setContent(content)
        activity.setContentView(view)
        val root = view.getChildAt(0) as ViewRootForTest
        shadowOf(Looper.getMainLooper()).idle()
        root.measureAndLayoutForTest()
        return root
    }

    @Test
    fun eachStationTakesACellKeyedByItsIdAndTheFooterARowAcrossTheColumns() {
        val state = LazyGridState()
        val stations = arrayListOf(station("a"), station("b"), station("c"), station("d"))
        @Suppress("UNCHECKED_CAST")
        val grid = GridContent(stations, tracker, 3) as LazyGridScope.() -> Unit
        show { LazyVerticalGrid(GridCells.Fixed(3), Modifier.fillMaxSize(), state, content = grid) }

        val items = state.layoutInfo.visibleItemsInfo
        // Station cells are keyed by their ids; the footer has no String key, so it maps to null.
        assertEquals(listOf("a", "b", "c", "d", null), items.map { it.key as? String })
        // With 3 columns, a, b and c fill row 0, d starts row 1, and the footer starts row 2.
        assertEquals(listOf(0 to 0, 0 to 1, 0 to 2, 1 to 0, 2 to 0), items.map { it.row to it.column })
        // The footer spans the full viewport width, while d's one-column cell is less than half of
        // that width.
        assertEquals(state.layoutInfo.viewportSize.width, items.last().size.width)
        assertTrue(items[3].size.width * 2 < items.last().size.width)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theListsRowsLikeTheirStationInTheGraphsRepository() {
        val stations = arrayListOf(station("a"), station("b"))
        val root = show { ContentList(stations, tracker, StateCollector(), Modifier.fillMaxSize()) }
        val nodes = root.semanticsOwner.getAllSemanticsNodes(true)
        // The row for station b shows its uppercase title, "B".
        assertTrue(nodes.any { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("B") })

        // Each row is the station's title and its like button; the second row's button likes station b.
        val likes = nodes.filter { it.config.getOrNull(SemanticsProperties.Text) == null && it.config.getOrNull(SemanticsActions.OnClick) != null }
        assertEquals(2, likes.size)
        likes.last().config[SemanticsActions.OnClick].action!!.invoke()
        val repository = GlobalContext.current.get(RadioRepository::class) as RadioRepository
        // The like is applied to the repository asynchronously, so the test waits until "b"
        // appears before asserting.
        awaitOnMain { "b" in repository.favoriteIds.value }
        assertEquals(setOf("b"), repository.favoriteIds.value)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

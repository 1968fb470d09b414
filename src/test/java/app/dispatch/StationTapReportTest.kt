/*
 * Gives a view model two stations and runs the kind-2 lambda three times: a tap in the plain list,
 * a tap while a search text is set, and a tap on a station that is not listed. It then checks the
 * AppMetrica events those taps recorded.
 */
package app.dispatch

import android.net.Uri
import app.stations.search.StationsViewModel
import app.stations.state.StationUiDataHolder
import fmradio.FmRadioStream
import io.appmetrica.analytics.AppMetrica
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import station.ui.StationColorScheme
import station.ui.StationUiData

/** DispatchLambda kind 2: a tap on a station of the list is reported with its 1-based place. */
@RunWith(RobolectricTestRunner::class)
class StationTapReportTest {

    private fun station(id: String) = StationUiData(id, null, StationColorScheme(null),
        FmRadioStream(id, id, Uri.parse("https://host/$id"), "img", null, null, true, null, true, false, null, null, null))

    @Test
    fun aTapOnTheMainScreenAndOneInSearchResultsAreReportedAtTheirPlace() {
        val viewModel = StationsViewModel()
        // Station b sits second in this list, so its 1-based place is 2.
        viewModel.settings.value = StationUiDataHolder(listOf(station("a"), station("b")))
        // Cleared so the only events left are the ones recorded by the three calls that follow.
        AppMetrica.reportedEvents.clear()
        DispatchLambda(viewModel, 2, station("b"))("action-1")
        // With a search text set, the next tap is reported as a search-result event whose place
        // attributes the asserts below expect as 2 and 1.
        viewModel.searchTextFlow.value = "b"
        DispatchLambda(viewModel, 2, station("b"))("action-2")
        // A station not in the list is not reported.
        DispatchLambda(viewModel, 2, station("c"))("action-3")

        val (started, searched) = AppMetrica.reportedEvents.toList()
        assertEquals("Screen.Started", started.name)
        assertEquals(listOf("b", "2", "action-1"), listOf("object_id", "object_pos_y", "playback_action_id").map { started.attributes!![it] })
        assertEquals("Search.SearchResultItem.Started", searched.name)
        assertEquals(listOf("2", "1", "action-2"), listOf("object_pos", "object_pos_y", "playback_action_id").map { searched.attributes!![it] })
        // The hash does not depend on the screen the tap came from.
        assertEquals(searched.attributes!!["hash"], started.attributes!!["hash"])
    }
}

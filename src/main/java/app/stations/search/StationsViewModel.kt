package app.stations.search

import androidx.lifecycle.ViewModel
import app.stations.state.StationUiDataHolder
import fmradio.FmRadioStreamLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import networkmodule.NetworkSource
import session.SessionHelper
import station.ui.LoadingState
import station.ui.StationState

/**
 * The station screen's view model: whether the stations are still loading, the stations loaded
 * (settings) and the search text typed. The stations come in through the load job, from the
 * backend that the `radio.backend.url` setting names.
 */
class StationsViewModel : ViewModel() {
    val stationsState = MutableStateFlow<StationState>(LoadingState)
    val settings = MutableStateFlow<StationUiDataHolder?>(null)
    val searchTextFlow = MutableStateFlow("")
    var loadJob: Job? = null
    var refreshJob: Job? = null
    /** What the list's station taps are reported through (DispatchLambda kind 2). */
    val searchTracker = StationAnalytics()
    val stationLoader = lazy { FmRadioStreamLoader(SessionHelper.buildNetworkModule(object : NetworkSource {})) }
}

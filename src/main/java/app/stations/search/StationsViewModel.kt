package app.stations.search

import androidx.lifecycle.ViewModel
import app.analytics2.PlayerAnalytics
import app.screens.Dependencies
import display.Unpinned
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
    /** Whether the screen's favourite button is on (PlayerActionDispatcher kind 19 switches it). */
    val likedState = MutableStateFlow<Any?>(false)
    /** Whether the screen is pinned ([RefreshSettingContinuation] switches it). */
    val displayType = MutableStateFlow<Any?>(Unpinned)
    private val screenAnalytics by lazy { Dependencies.newSession() }

    /** What the screen's actions are reported with: its page (the station list's) and analytics. */
    fun reporter() = ScreenReporter(ScreenItem(searchTracker.analyticsSession().page.hash), screenAnalytics)
    val stationLoader = lazy { FmRadioStreamLoader(SessionHelper.buildNetworkModule(object : NetworkSource {})) }
}

/** The item a screen action is reported on. */
class ScreenItem(@JvmField val itemId: String)

/** A screen's action reporter: the item the actions are on and the analytics they go to. */
class ScreenReporter(@JvmField val item: ScreenItem, @JvmField val analytics: PlayerAnalytics)

package com.music.radio

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.stations.search.LoadStationsContinuation
import app.stations.search.SearchTracker
import app.stations.search.StationsScreen
import app.stations.search.StationsViewModel
import app.config.DependencyHolder
import app.lambda.Messages
import app.screens.EvgenMeta
import app.screens.SessionIds
import coroutines.CoroutineRunner

/** The launcher screen: shows the station screen from its view model. */
class MainActivity : FragmentActivity() {

    private val stationsViewModel: StationsViewModel by viewModels()

    /** The dependencies the screen navigator is made with (MultiLambda kind 28), resolved on first use. */
    val navigatorFactory: Lazy<DependencyHolder> = lazy { DependencyHolder() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher is a root screen: its analytics meta is the unknown type's, with a new hash.
        val tracker = SearchTracker(stationsViewModel, null, EvgenMeta(Messages.Unknown, SessionIds.newSessionId(Messages.Unknown.key)), null, null)
        setContentView(ComposeView(this).apply { setContent { StationsScreen(tracker) } })
        // The stations' first load, as PlayerActionDispatcher's reload action launches it (the
        // dispatcher itself waits on its focus, capture and mini-player types).
        if (stationsViewModel.loadJob == null) {
            stationsViewModel.loadJob = CoroutineRunner.launch(stationsViewModel.viewModelScope, null, 0, LoadStationsContinuation(stationsViewModel, null), 3)
        }
    }
}

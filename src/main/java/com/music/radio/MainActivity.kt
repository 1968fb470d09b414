package com.music.radio

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import app.player.focus.PlayerActionDispatcher
import app.stations.search.SearchTracker
import app.stations.search.StationsScreen
import app.stations.search.StationsViewModel
import app.config.DependencyHolder
import app.lambda.Messages
import app.screens.EvgenMeta
import app.screens.SessionIds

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
        // The stations' first load: the station list's reload action (PlayerActionDispatcher's
        // case for no other action, -1).
        if (stationsViewModel.loadJob == null) {
            PlayerActionDispatcher(0, tracker, SearchTracker::class.java, "reload", "reload()V", 0, -1).invoke()
        }
    }
}

package app.stations.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.di2.GlobalContext
import app.queue2.PlaybackRepository
import app.lifecycle.compose.collectAsStateWithLifecycle
import app.player.ui.PlayerContentLambda
import app.search.SearchUiUtils
import app.ui.grid.GridContent
import com.music.radio.R
import fmradio.FmRadioPlayable
import playbackstate.currentQueueState
import playbackstate.isPlaying
import player.StateOwner
import ui.layout.Header

/**
 * The station screen: the header, with the indicator of the station the core starts (PlayerContentLambda
 * kind 1: on until its player takes it) and the favourite and pin buttons (kind 5), the search field bound
 * to the view model's search text, and the stations loaded so far, in two columns as the station
 * grid ([GridContent]) lays them out.
 */
@Composable
fun StationsScreen(tracker: SearchTracker, modifier: Modifier? = null) {
    val viewModel = tracker.viewModel
    // The view model's state is collected only while the screen is started.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val query by viewModel.searchTextFlow.collectAsStateWithLifecycle(lifecycle)
    val stations by viewModel.settings.collectAsStateWithLifecycle(lifecycle)
    val items = stations?.items.orEmpty()
    // The station whose queue the core has, and whether, while the core plays, its player has yet to take it.
    val player = remember { GlobalContext.current.get(StateOwner::class) as StateOwner }.state.collectAsState().value
    val taken = remember { (GlobalContext.current.get(PlaybackRepository::class) as PlaybackRepository).currentStream }.collectAsState(null).value
    val queued = (player.currentQueueState()?.queue?.currentPlayable() as? FmRadioPlayable)?.fmRadioStream?.id
    val station = items.firstOrNull { it.model.id == queued }
    val starting = rememberUpdatedState(player.isPlaying() && taken?.id != queued)
    val liked = tracker.liked.collectAsState()
    Column((modifier ?: Modifier).fillMaxSize()) {
        Header(
            stringResource(R.string.app_name),
            leadingContent = if (station == null) null else { { PlayerContentLambda(station, 1, starting).invoke(currentComposer, 0) } },
            trailingContent = { PlayerContentLambda(tracker, 5, liked).invoke(currentComposer, 0) },
        )
        SearchUiUtils.SearchField(query, { viewModel.searchTextFlow.value = it }, Modifier.padding(16.dp))
        @Suppress("UNCHECKED_CAST")
        val grid = remember(items, tracker) { GridContent(ArrayList(items), tracker, 2) as LazyGridScope.() -> Unit }
        LazyVerticalGrid(GridCells.Fixed(2), Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), content = grid)
    }
}

package app.stations.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.lifecycle.compose.collectAsStateWithLifecycle
import app.search.SearchUiUtils
import app.ui.grid.GridContent
import com.music.radio.R
import ui.layout.Header

/**
 * The station screen: the header, the search field bound to the view model's search text, and
 * the stations loaded so far, in two columns as the station grid ([GridContent]) lays them out.
 */
@Composable
fun StationsScreen(tracker: SearchTracker, modifier: Modifier? = null) {
    val viewModel = tracker.viewModel
    // The view model's state is collected only while the screen is started.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val query by viewModel.searchTextFlow.collectAsStateWithLifecycle(lifecycle)
    val stations by viewModel.settings.collectAsStateWithLifecycle(lifecycle)
    Column((modifier ?: Modifier).fillMaxSize()) {
        Header(stringResource(R.string.app_name))
        SearchUiUtils.SearchField(query, { viewModel.searchTextFlow.value = it }, Modifier.padding(16.dp))
        val items = stations?.items.orEmpty()
        @Suppress("UNCHECKED_CAST")
        val grid = remember(items, tracker) { GridContent(ArrayList(items), tracker, 2) as LazyGridScope.() -> Unit }
        LazyVerticalGrid(GridCells.Fixed(2), Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), content = grid)
    }
}

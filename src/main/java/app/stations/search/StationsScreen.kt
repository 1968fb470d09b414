package app.stations.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.lifecycle.compose.collectAsStateWithLifecycle
import app.search.SearchUiUtils
import com.music.radio.R
import ui.layout.Header

/**
 * The station screen: the header, the search field bound to the view model's search text, and
 * the stations loaded so far.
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
        LazyVerticalGrid(GridCells.Fixed(2), Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp)) {
            items(stations?.items.orEmpty()) { Text(it.title, Modifier.padding(8.dp)) }
        }
    }
}

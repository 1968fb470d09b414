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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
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
    val query by viewModel.searchTextFlow.collectAsState()
    val stations by viewModel.settings.collectAsState()
    Column((modifier ?: Modifier).fillMaxSize()) {
        Header(stringResource(R.string.app_name))
        SearchUiUtils.SearchField(query, { viewModel.searchTextFlow.value = it }, Modifier.padding(16.dp))
        LazyVerticalGrid(GridCells.Fixed(2), Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp)) {
            items(stations?.items.orEmpty()) { Text(it.title, Modifier.padding(8.dp)) }
        }
    }
}

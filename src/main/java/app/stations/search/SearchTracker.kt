package app.stations.search

import androidx.lifecycle.viewModelScope
import app.screens.ScreenInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * What the station screen's content is handed: its view model, with the app state, the screen's
 * analytics meta, screen info and screen store that the host resolves for it.
 */
class SearchTracker(
    val viewModel: StationsViewModel,
    val appState: Any?,
    val meta: Any?,
    val screenInfo: ScreenInfo?,
    val screenStore: Lazy<*>?,
) {
    /**
     * The favourite and pin states as the screen shows them: the view model's, handed on through
     * the main thread's queue, so a tap reads the state shown when it was made.
     */
    val liked = MutableStateFlow(viewModel.likedState.value)
    val displayType = MutableStateFlow(viewModel.displayType.value)

    init {
        viewModel.viewModelScope.launch(Dispatchers.Main) { viewModel.likedState.collect { liked.value = it } }
        viewModel.viewModelScope.launch(Dispatchers.Main) { viewModel.displayType.collect { displayType.value = it } }
    }
}

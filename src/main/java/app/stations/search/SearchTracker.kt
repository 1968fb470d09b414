package app.stations.search

import androidx.lifecycle.viewModelScope
import app.player.focus.PlayerActionDispatcher
import app.screens.ScreenInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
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

    /** The pin state as the toolbar's display-type button reads it ([displayType]). */
    val displayTypeFlow: StateFlow<Any?> get() = displayType

    /** The toolbar's favourite tap: switches the screen's favourite and reports it (PlayerActionDispatcher case 19). */
    fun toggleFavorite() {
        PlayerActionDispatcher(0, this, SearchTracker::class.java, "toggleFavorite", "toggleFavorite()V", 0, 19).invoke()
    }

    /** The toolbar's display-type tap: pins or unpins the screen and reports it (PlayerActionDispatcher case 20). */
    fun onChangeDisplayTypeClick() {
        PlayerActionDispatcher(0, this, SearchTracker::class.java, "onChangeDisplayTypeClick", "onChangeDisplayTypeClick()V", 0, 20).invoke()
    }
}

package presenters

import app.playback6.PlaybackViewModel
import callbacks.ListCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The presenter card's holder (ComposeHelpers.renderPresenter): the view model's thumbnail state
 * ([scope]: NoThumbnail or a ThumbnailUiState) and whether the card's toggle button is on.
 */
class QueueContentHolder(@JvmField val viewModel: PlaybackViewModel, @JvmField val callback: ListCallback) {

    @Suppress("UNCHECKED_CAST")
    val scope: StateFlow<Any> = viewModel.state as StateFlow<Any>

    val selectedState = MutableStateFlow(false)

    fun toggle() {
        selectedState.update { !it }
    }

    /** The card starts with its button off each time it is shown. */
    fun refresh() {
        selectedState.value = false
    }
}

package presenters

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * What the presenter card (ComposeHelpers.renderPresenter) reads: the thumbnail state of the
 * current stream ([scope]: NoThumbnail or a ThumbnailUiState) and whether its toggle button is
 * on. QueueContentHolder gives the state from its view model.
 */
abstract class ThumbnailPresenter {

    abstract val scope: StateFlow<Any>

    val selectedState = MutableStateFlow(false)

    fun toggle() {
        selectedState.update { !it }
    }

    /** The card starts with its button off each time it is shown. */
    fun refresh() {
        selectedState.value = false
    }
}

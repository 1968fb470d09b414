package app.stations.search

import display.Pinned
import display.Unpinned
import kotlinx.coroutines.CoroutineScope

/** The station screen's pin setting switched (PlayerActionDispatcher's pin action launches it). */
class RefreshSettingContinuation(private val viewModel: StationsViewModel, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.displayType.value = if (viewModel.displayType.value is Pinned) Unpinned else Pinned
    }
}

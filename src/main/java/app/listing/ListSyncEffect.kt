package app.listing

import androidx.compose.foundation.lazy.LazyListState
import app.flow.StateCollector
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The list's effect: the synchronizer collects the list state's scroll position while it runs. */
class ListSyncEffect(
    private val synchronizer: StateCollector,
    private val listState: LazyListState,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        synchronizer.collectState(listState)
    }
}

/*
 * Shows a list of stations in a LazyColumn whose scroll state survives recreation and follows the
 * synchronizer. The state is built by a factory tied to the synchronizer and restored when saved,
 * a launched effect keeps it in step, and a scroll listener holding the soft keyboard and
 * presenter is attached.
 */
package app.content

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import app.flow.StateCollector
import app.listing.ListStateFactory
import app.listing.ListSyncEffect
import app.listing.ScrollListener
import app.lists.ListItemsContent
import app.stations.search.SearchTracker
import kotlinx.coroutines.CoroutineScope

/**
 * The station list that the compiler merged into `app.media3.SharedUtils`, moved to the package its
 * caller (`DisplayTypeContent`) names.
 */
@Composable
fun ContentList(list: ArrayList<*>, presenter: SearchTracker, synchronizer: StateCollector, modifier: Modifier) {
    val stateFactory = remember(synchronizer) { ListStateFactory(synchronizer, 1) }
    // Because synchronizer is a key, a new synchronizer discards the saved position and builds
    // fresh state; init runs only when nothing was saved.
    val listState = rememberSaveable(synchronizer, saver = LazyListState.Saver, init = stateFactory)
    val syncEffect = remember(listState, synchronizer) { ListSyncEffect(synchronizer, listState, null) }
    // Restarts, cancelling the running sync, whenever listState or syncEffect changes.
    LaunchedEffect(listState, syncEffect as suspend CoroutineScope.() -> Unit)
    val keyboard = LocalSoftwareKeyboardController.current
    // The keyboard controller can be null where no soft keyboard is available.
    val scrollListener = remember(keyboard, presenter) { ScrollListener(keyboard, presenter, 1) }
    android.support.v4.media.session.b_2.b(listState, scrollListener, currentComposer, 0)
    val content = remember(list, presenter) { ListItemsContent(list, 15, presenter) }
    LazyColumn(modifier, listState, content = content)
}

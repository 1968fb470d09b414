/*
 * Runs loadItems and refreshItems in coroutines on the runBlocking thread against a
 * StateCollector. It checks that each one copies a scroll state's first visible index and offset
 * into the collector's previous and current values.
 */
package app.ui.grid

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import app.flow.StateCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GridScrollTest {
    @Test
    fun loadAndRefreshKeepTheListsAndTheGridsScrollPosition() = runBlocking {
        val position = StateCollector()
        val load = launch { loadItems(position, LazyListState(4, 20)) }
        // yield lets the launched coroutine run until it first suspends, so the collector is
        // written before the check.
        yield()
        assertEquals(4 to 20, position.previous to position.current)
        // The job is cancelled so that runBlocking, which waits for its children, does not wait on
        // it.
        load.cancel()
        val refresh = launch { refreshItems(position, LazyGridState(7, 35)) }
        yield()
        assertEquals(7 to 35, position.previous to position.current)
        refresh.cancel()
    }
}

package app.lists

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import app.stations.search.SearchTracker
import app.ui.grid.GridItemPlacement

/** Kind 15: one list item a station, each drawn as GridItemPlacement's list mode draws it. */
class ListItemsContent(private val items: java.util.ArrayList<*>, private val kind: Int, private val presenter: SearchTracker) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val placement = GridItemPlacement(items, presenter, 1)
        scope.items(items.size) { index -> placement.invoke(this, index, currentComposer, 0) }
    }
}

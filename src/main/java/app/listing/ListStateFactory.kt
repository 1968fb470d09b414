package app.listing

import androidx.compose.foundation.lazy.LazyListState
import app.flow.StateCollector

/** Kind 1: a list state scrolled to the position the synchronizer last collected (index, offset). */
class ListStateFactory(private val synchronizer: StateCollector, private val kind: Int) : () -> LazyListState {
    override fun invoke(): LazyListState = LazyListState(synchronizer.previous, synchronizer.current)
}

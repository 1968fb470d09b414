package z

import androidx.compose.foundation.lazy.LazyListState

// Compose's lazy list classes under the short names the compiled UI code calls them by.

/** Compose's LazyListState. */
typealias t_2 = LazyListState

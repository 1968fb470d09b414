package z

import androidx.compose.foundation.lazy.LazyListState

// Compose's lazy list classes under the short names the compiled UI code calls them by.

/** Compose's LazyListState. */
typealias t_2 = LazyListState

/** Compose's LazyItemScope. */
typealias b_2 = androidx.compose.foundation.lazy.LazyItemScope

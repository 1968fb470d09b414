package A

import androidx.compose.foundation.lazy.grid.LazyGridState

// Compose's lazy grid classes under the short names the compiled UI code calls them by.

/** Compose's LazyGridState. */
typealias S_2 = LazyGridState

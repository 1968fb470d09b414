package app.stations.search

import app.screens.ScreenInfo

/**
 * What the station screen's content is handed: its view model, with the app state, the screen's
 * analytics meta, screen info and screen store that the host resolves for it.
 */
class SearchTracker(
    val viewModel: StationsViewModel,
    val appState: Any?,
    val meta: Any?,
    val screenInfo: ScreenInfo?,
    val screenStore: Lazy<*>?,
)

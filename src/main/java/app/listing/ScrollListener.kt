package app.listing

import androidx.compose.ui.platform.SoftwareKeyboardController
import app.stations.search.SearchTracker

/** Kind 1: a scroll of the station list hides the soft keyboard. */
class ScrollListener(
    private val keyboard: SoftwareKeyboardController?,
    private val presenter: SearchTracker,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        keyboard?.hide()
    }
}

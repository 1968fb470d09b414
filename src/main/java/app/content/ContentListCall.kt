package app.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.flow.StateCollector
import app.stations.search.SearchTracker

/**
 * [ContentList] in the lowered form the display-type content calls it in (flags, the Composer and
 * its change flags given), through a composable lambda.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ContentList(
    list: ArrayList<*>,
    presenter: SearchTracker,
    synchronizer: StateCollector,
    modifier: Modifier,
    flags: Int,
    composer: Composer,
    changed: Int,
) {
    val content: @Composable () -> Unit = { ContentList(list, presenter, synchronizer, modifier) }
    (content as (Composer, Int) -> Unit)(composer, changed)
}

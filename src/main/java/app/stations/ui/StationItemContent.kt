package app.stations.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.stations.search.StationsViewModel
import station.ui.StationUiData

/**
 * One station of the station list (DispatchLambda's last kind), in the list's lowered form: the
 * item scope, the index, the Composer and its flags. Each is its title, as the station screen shows it.
 */
class StationItemContent(
    private val stations: List<*>,
    private val viewModel: StationsViewModel,
    private val kind: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    private val body: @Composable (Int) -> Unit = { index ->
        Text((stations[index] as StationUiData).title, Modifier.padding(8.dp))
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        (body as (Int, Composer, Int) -> Unit)(index, composer, 0)
    }
}

/** The station list's single parts. */
object StationListSingletons {

    private val space: @Composable () -> Unit = { Spacer(Modifier.height(16.dp)) }

    /** The item after the last station: a space that keeps it clear of the list's end. */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val footer: (LazyItemScope, Composer, Int) -> Unit = { _, composer, _ -> (space as (Composer, Int) -> Unit)(composer, 0) }
}

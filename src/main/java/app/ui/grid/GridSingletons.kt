package app.ui.grid

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** The station grid's single parts. */
object GridSingletons {
    /** The grid's last item: the list footer ([GridItemContent.gridItem]) as a composable lambda. */
    @JvmField
    val footer: ComposableLambda = composableLambdaInstance(-1136473050, false, GridItemContent.gridItem)
}

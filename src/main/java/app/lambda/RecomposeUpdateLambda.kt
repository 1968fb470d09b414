@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.lambda

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGrid
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridSlotsProvider
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Argument holder that re-invokes E7.a_2.a with the captured parameters. E7.a_2.a is Compose's
 * internal LazyGrid with isVertical folded to true (all its callers are vertical grids); being
 * composable, it is reached through a composable lambda given the composer and flags.
 */
class RecomposeUpdateLambda(
    @JvmField val modifier: Modifier,
    @JvmField val state: LazyGridState,
    @JvmField val focusedState: LazyGridSlotsProvider,
    @JvmField val style: PaddingValues,
    @JvmField val enabled: Boolean,
    @JvmField val readOnly: FlingBehavior,
    @JvmField val flag: Boolean,
    @JvmField val inputSession: Arrangement.Vertical,
    @JvmField val filter: Arrangement.Horizontal,
    @JvmField val onFocusChange: LazyGridScope.() -> Unit,
    @JvmField val maxLines: Int,
    @JvmField val minLines: Int,
) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, value: Any?): Any? {
        // maxLines is passed with bit 0 forced on: 4 becomes 5, and 0 becomes 1.
        val d1 = updateChangedFlags(maxLines or 1)
        val d2 = updateChangedFlags(minLines)
        val grid: @Composable () -> Unit = {
            LazyGrid(
                modifier, state, focusedState, style, enabled, true,
                readOnly, flag, inputSession, filter, onFocusChange
            )
        }
        (grid as (Composer, Int) -> Unit)(composer as Composer, d1)
        return Unit
    }
}

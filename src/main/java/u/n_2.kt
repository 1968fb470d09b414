/*
 * Lets lowered code call foundation's ContextMenuItem by running it in a lambda invoked with the
 * caller's Composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE")

package u

import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** foundation's context-menu item (ContextMenuItem), called in lowered form, under its short name. */
object n_2 {
    /**
     * The untyped leadingIcon and onClick are cast to the types ContextMenuItem takes, and only
     * the lowest bit of changed is passed on.
     */
    fun b(
        label: String,
        enabled: Boolean,
        colors: ContextMenuColors,
        modifier: Modifier,
        leadingIcon: Function3<*, *, *, *>?,
        onClick: Function0<*>,
        composer: Composer,
        changed: Int,
    ) {
        // The lambda is cast to its lowered (Composer, Int) form before it is invoked.
        val item: @Composable () -> Unit = {
            ContextMenuItem(label, enabled, colors, modifier, leadingIcon as (@Composable (Color) -> Unit)?, onClick as () -> Unit)
        }
        (item as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}

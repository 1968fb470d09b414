package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.player3.ToggleButton

/** [DismissibleText] as lowered code calls it (its file facade, ViewUtilsKt, is not reachable from Kotlin). */
object LoweredViews {
    /** DismissibleText(text, onHideClick, modifier); bit 2 of [defaults] leaves modifier at its default. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun DismissibleText(text: String, onHideClick: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        val body: @Composable () -> Unit = {
            app.ui2.DismissibleText(text, onHideClick, if (defaults and 4 != 0) Modifier else modifier!!)
        }
        (body as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

/** The player's play toggle ([ToggleButton]) in lowered form; a null modifier is the default. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ComposeHelpers.Companion.PlayToggleButton(
    playing: Boolean,
    onClick: () -> Unit,
    onShown: () -> Unit,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
) {
    val body: @Composable () -> Unit = { ToggleButton(playing, onClick, onShown, modifier ?: Modifier) }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}

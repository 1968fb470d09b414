package toolbar

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import display.DisplayType
import display.Pinned

/** The toolbar's display-type (pin) button. */
object DisplayTypeButton {
    /** The button for [displayType], in lowered form: a filled star while pinned, an outlined one otherwise. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun Content(displayType: DisplayType, onClick: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            IconButton(onClick = onClick, modifier = modifier ?: Modifier) {
                Icon(imageVector = if (displayType == Pinned) Icons.Filled.Star else Icons.Outlined.Star, contentDescription = null)
            }
        }
        (body as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

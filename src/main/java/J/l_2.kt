package J

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** compose-material's IconButton under its short name. */
object l_2 {
    /**
     * IconButton(onClick, modifier, enabled, interactionSource, content) in lowered form: bits 1, 2
     * and 3 of [defaults] leave modifier, enabled and interactionSource at IconButton's defaults.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun a(
        onClick: () -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        interactionSource: MutableInteractionSource?,
        content: Function2<Composer, Int, *>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val body: @Composable () -> Unit = {
            IconButton(
                onClick = onClick,
                modifier = if (defaults and 2 != 0) Modifier else modifier!!,
                enabled = if (defaults and 4 != 0) true else enabled,
                interactionSource = if (defaults and 8 != 0) null else interactionSource,
                content = content as @Composable () -> Unit,
            )
        }
        (body as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

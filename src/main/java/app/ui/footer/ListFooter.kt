package app.ui.footer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private val space: @Composable () -> Unit = { Spacer(Modifier.height(16.dp)) }

/**
 * The item after a list's or grid's last station, in lowered form (flags, Composer): a space that
 * keeps it clear of the list's end.
 */
@Suppress("UNCHECKED_CAST")
fun ListFooter(changed: Int, composer: Composer) {
    (space as (Composer, Int) -> Unit)(composer, changed)
}

/*
 * Lays out four composable slots in a full-size column centred both ways: a row of three fixed 96
 * dp boxes, then the action.
 */
package app.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The presenter card's layout: three equal boxes in a row, and the action centred below them. */
@Composable
fun ContentScaffold(
    first: @Composable () -> Unit,
    second: @Composable () -> Unit,
    third: @Composable () -> Unit,
    action: @Composable () -> Unit,
    modifier: Modifier? = null,
) {
    // A null modifier falls back to a bare Modifier, so the column always fills its space.
    Column(
        (modifier ?: Modifier).fillMaxSize(),
        Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
        Alignment.CenterHorizontally,
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // The row is 320 dp wide: three 96 dp boxes plus two 16 dp gaps.
            for (box in listOf(first, second, third)) {
                // propagateMinConstraints hands the 96 dp minimum to each slot's content, so that
                // content fills its box.
                Box(Modifier.size(96.dp), propagateMinConstraints = true) { box() }
            }
        }
        // The action sits 24 dp below the row.
        action()
    }
}

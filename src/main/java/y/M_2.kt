/*
 * Lets code that holds a Composer explicitly call the composable rowMeasurePolicy by wrapping it
 * in a composable lambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package y

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** compose-foundation's RowKt under its short name. */
object M_2 {
    /** rowMeasurePolicy(arrangement, alignment), in lowered form. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun a(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy {
        val body: @Composable () -> MeasurePolicy = { rowMeasurePolicy(arrangement, alignment) }
        // At runtime a composable lambda takes the composer and a changed-flags int, so the cast
        // lets it run with the caller's composer.
        return (body as (Composer, Int) -> MeasurePolicy).invoke(composer, 0)
    }
}

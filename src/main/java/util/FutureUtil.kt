package util

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp

/** The UI's small shared composables, in the lowered form their callers use. */
object FutureUtil {
    /**
     * A station's progress indicator: while [active], a circular progress indicator in [color]
     * over [backgroundColor]; nothing otherwise. Bits 1, 2 and 5 of [defaults] leave modifier,
     * stroke width and stroke cap at the indicator's defaults.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun Indicator(
        active: Boolean,
        modifier: Modifier?,
        strokeWidth: Dp?,
        color: Long,
        backgroundColor: Long,
        strokeCap: StrokeCap?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val body: @Composable () -> Unit = {
            if (active) {
                CircularProgressIndicator(
                    modifier = if (defaults and 2 != 0) Modifier else modifier!!,
                    color = Color(color.toULong()),
                    strokeWidth = if (defaults and 4 != 0) ProgressIndicatorDefaults.StrokeWidth else strokeWidth!!,
                    backgroundColor = Color(backgroundColor.toULong()),
                    strokeCap = if (defaults and 32 != 0) StrokeCap.Square else strokeCap!!,
                )
            }
        }
        (body as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

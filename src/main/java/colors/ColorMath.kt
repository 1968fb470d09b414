package colors

import androidx.compose.ui.graphics.Color

object ColorMath {
    /**
     * The packed value of [color] with its alpha multiplied by [alpha]; NaN or 1 and above leave
     * the color unchanged.
     */
    @JvmStatic
    fun modulateAlpha(color: Color, alpha: Float): Long =
        (if (alpha.isNaN() || alpha >= 1f) color else color.copy(alpha = color.alpha * alpha)).value.toLong()
}

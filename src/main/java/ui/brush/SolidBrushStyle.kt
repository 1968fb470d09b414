/*
 * Wraps a shader brush and an alpha as a ForegroundStyle, and reports the unspecified color as its
 * color.
 */
package ui.brush

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush

class SolidBrushStyle(
    val value: ShaderBrush,
    override val alpha: Float,
) : ForegroundStyle {
    override val brush: Brush
        get() = value

    override val color: Long
        get() = Color.Unspecified.value.toLong()

    /**
     * Alphas are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0. This keeps
     * equals consistent with Float.hashCode.
     */
    override fun equals(other: Any?): Boolean =
        other is SolidBrushStyle && other.value == value && other.alpha.compareTo(alpha) == 0

    override fun hashCode(): Int = value.hashCode() * 31 + alpha.hashCode()

    override fun toString(): String = "BrushStyle(value=$value, alpha=$alpha)"
}

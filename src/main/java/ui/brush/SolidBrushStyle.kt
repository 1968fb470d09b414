package ui.brush

import e0.N_2
import e0.o_2
import e0.t_2

class SolidBrushStyle(
    val value: N_2,
    override val alpha: Float,
) : ForegroundStyle {
    override val brush: o_2
        get() = value

    override val color: Long
        get() = t_2.g

    /**
     * Alpha is compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0, matching
     * Float.hashCode.
     */
    override fun equals(other: Any?): Boolean =
        other is SolidBrushStyle && other.value == value && other.alpha.compareTo(alpha) == 0

    override fun hashCode(): Int = value.hashCode() * 31 + alpha.hashCode()

    override fun toString(): String = "BrushStyle(value=$value, alpha=$alpha)"
}

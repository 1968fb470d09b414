package app.text.style

import android.graphics.Paint
import kotlin.math.roundToInt

object PaintAlphaUtils {
    /** Sets the paint's alpha from a 0..1 fraction; NaN leaves it unchanged. */
    @JvmStatic
    fun applyAlpha(paint: Paint, alpha: Float) {
        if (!alpha.isNaN()) {
            paint.alpha = (alpha.coerceIn(0f, 1f) * 255).roundToInt()
        }
    }
}

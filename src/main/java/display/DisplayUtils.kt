/*
 * Reads the Context's display metrics and turns pixel counts into a screen diagonal in inches.
 */
package display

import android.content.Context
import android.util.DisplayMetrics
import kotlin.math.sqrt

object DisplayUtils {
    @JvmStatic
    fun metrics(context: Context): DisplayMetrics = context.resources.displayMetrics

    /** The screen diagonal in inches. */
    @JvmStatic
    fun displaySize(context: Context): Double {
        val m = metrics(context)
        // Pixels over dots per inch give inches; for example, 1080 px at 420 dpi is about 2.57 in.
        val w = m.widthPixels / m.xdpi.toDouble()
        val h = m.heightPixels / m.ydpi.toDouble()
        return sqrt(w * w + h * h)
    }
}

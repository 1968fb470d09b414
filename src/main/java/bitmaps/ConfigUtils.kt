package bitmaps

import android.graphics.Bitmap
import android.os.Build

/** Bitmap config checks, as Coil's image decoding makes them. */
object ConfigUtils {

    /** A hardware bitmap (API 26 and up) can't be drawn into. */
    @JvmStatic
    fun isHardware(config: Bitmap.Config): Boolean =
        Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE
}

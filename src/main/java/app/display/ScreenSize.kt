package app.display

import android.content.res.Resources

/** The device screen's size in pixels. */
object ScreenSize {
    @JvmStatic
    fun width(): Int = Resources.getSystem().displayMetrics.widthPixels
}

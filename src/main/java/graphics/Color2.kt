package graphics

import androidx.compose.ui.graphics.Color

/** Reads the components of a color packed in a Long, as Compose's Color packs them. */
object Color2 {
    fun red(color: Long): Float = Color(color.toULong()).red

    fun green(color: Long): Float = Color(color.toULong()).green

    fun blue(color: Long): Float = Color(color.toULong()).blue

    fun alpha(color: Long): Float = Color(color.toULong()).alpha
}

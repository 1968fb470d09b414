package dimension

import coil.size.Dimension
import coil.size.Scale
import coil.size.pxOrElse

/** Pixel sizes of Coil's size dimensions. */
object Dimensions {

    /** An undefined dimension gives the bound that lets the other side decide: FILL the least, FIT the most. */
    @JvmStatic
    fun toPx(dimension: Dimension, scale: Scale): Int = dimension.pxOrElse {
        when (scale) {
            Scale.FILL -> Int.MIN_VALUE
            Scale.FIT -> Int.MAX_VALUE
        }
    }
}

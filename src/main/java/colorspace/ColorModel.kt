package colorspace

/**
 * The color models a [ColorSpace] packs into a Long: the component count in the high 32 bits, an
 * id in the low ones.
 */
object ColorModel {
    const val Rgb = (3L shl 32) or 0L
    const val Xyz = (3L shl 32) or 1L
    const val Lab = (3L shl 32) or 2L
    const val Cmyk = (4L shl 32) or 3L

    fun isEqual(model: Long, other: Long): Boolean = model == other

    fun asString(model: Long): String = when (model) {
        Rgb -> "Rgb"
        Xyz -> "Xyz"
        Lab -> "Lab"
        Cmyk -> "Cmyk"
        else -> "Unknown"
    }
}

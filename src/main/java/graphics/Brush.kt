package graphics

import android.util.Half
import colorspace.ColorSpace2

/** Packs colors into a Long as Compose's Color does. */
object Brush {
    /**
     * A color of [colorSpace]: id 0 (sRGB) packs 8-bit ARGB into the high 32 bits; any other packs
     * half-float red, green and blue, a 10-bit alpha and the space's id.
     */
    fun colorOf(red: Float, green: Float, blue: Float, alpha: Float, colorSpace: ColorSpace2): Long {
        if (colorSpace.id == 0) {
            val argb = ((alpha.coerceIn(0f, 1f) * 255f + 0.5f).toInt() shl 24) or
                ((red.coerceIn(0f, 1f) * 255f + 0.5f).toInt() shl 16) or
                ((green.coerceIn(0f, 1f) * 255f + 0.5f).toInt() shl 8) or
                (blue.coerceIn(0f, 1f) * 255f + 0.5f).toInt()
            return (argb.toLong() and 0xffffffffL) shl 32
        }
        val r = Half.toHalf(red).toLong() and 0xffff
        val g = Half.toHalf(green).toLong() and 0xffff
        val b = Half.toHalf(blue).toLong() and 0xffff
        val a = (alpha.coerceIn(0f, 1f) * 1023f + 0.5f).toLong()
        return (r shl 48) or (g shl 32) or (b shl 16) or (a shl 6) or (colorSpace.id.toLong() and 0x3f)
    }
}

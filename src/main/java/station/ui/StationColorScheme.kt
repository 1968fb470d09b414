/*
 * Derives a content color for a station from its optional main color and hands both colors to
 * composables as raw color longs. The constructor converts the main color to HSL and sets the
 * content color to black or white, or to the unspecified color when there is no main color. The
 * getters fall back to themed colors, and equality and hashing use only the main color.
 */
package station.ui

import androidx.compose.runtime.Composable
import color.Hsl
import common.themedColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.graphics.toArgb
import kotlin.math.abs

class StationColorScheme(
    private val main: Color?,
) {
    val contentColor: Long

    init {
        // Converts the main color from ARGB to HSL.
        val hsl: Hsl? =
            if (main != null) {
                val argb = main.toArgb()
                // Each channel is scaled to 0..1. For example, a channel of 255 gives 1.0 and a
                // channel of 128 gives about 0.502.
                val red = (argb shr 16 and 0xff) / 255.0f
                val green = (argb shr 8 and 0xff) / 255.0f
                val blue = (argb and 0xff) / 255.0f
                val maxChannel = maxOf(red, maxOf(green, blue))
                val minChannel = minOf(red, minOf(green, blue))
                val delta = maxChannel - minChannel
                val lightness = (maxChannel + minChannel) / 2.0f
                val saturation: Float
                val hueSector: Float
                // Equal channels mean a grey with no hue, and this branch also avoids dividing by
                // a zero delta.
                if (maxChannel == minChannel) {
                    saturation = 0.0f
                    hueSector = 0.0f
                } else {
                    hueSector =
                        when (maxChannel) {
                            // For example, pure orange (1, 0.5, 0) has red as its maximum and a
                            // delta of 1. The sector is then 0.5, so the hue below becomes 30 and
                            // the saturation 1.
                            red -> (green - blue) / delta % 6.0f
                            green -> (blue - red) / delta + 2.0f
                            else -> 4.0f + (red - green) / delta
                        }
                    saturation = delta / (1.0f - abs(2.0f * lightness - 1.0f))
                }
                var hue = hueSector * 60.0f % 360.0f
                // The red branch yields a negative sector when blue exceeds green, because
                // Kotlin's % keeps the sign, so the hue is shifted back into 0..360.
                if (hue < 0.0f) {
                    hue += 360.0f
                }
                Hsl(
                    if (hue < 0.0f) 0.0f else minOf(hue, 360.0f),
                    if (saturation < 0.0f) 0.0f else minOf(saturation, 1.0f),
                    if (lightness < 0.0f) 0.0f else minOf(lightness, 1.0f),
                    (argb shr 24 and 0xff) / 255.0f,
                )
            } else {
                null
            }

        contentColor =
            if (hsl != null) {
                // Nearly grey colors get a dark content color, all others a light one.
                val adjusted =
                    if (0.0f <= hsl.saturation && hsl.saturation <= 0.1f) {
                        Hsl.withLightness(hsl, 0.0f)
                    } else {
                        Hsl.withLightness(hsl, 1.0f)
                    }
                val colorSpace: Rgb = ColorSpaces.Srgb
                val hue = adjusted.hue
                val saturation = adjusted.saturation
                val lightness = adjusted.lightness
                if (!(0.0f <= hue) || !(hue <= 360.0f) || !(0.0f <= saturation) || !(saturation <= 1.0f) ||
                    !(0.0f <= lightness) || !(lightness <= 1.0f)
                ) {
                    throw IllegalArgumentException("HSL ($hue, $saturation, $lightness) must be in range (0..360, 0..1, 0..1)")
                }
                // The color is built in sRGB, and its raw bits are kept as a Long that getOnMain
                // reads back.
                Color.hsl(hue, saturation, lightness, adjusted.alpha, colorSpace).value.toLong()
            } else {
                Color.Unspecified.value.toLong()
            }
    }

    /**
     * Returns the main color's raw bits, or a themed color from a resource pair when main is null.
     */
    @Composable
    fun getMain(): Long = main?.value?.toLong() ?: themedColor(2131099685, 2131099686)

    // 16 is the raw value of an unspecified color.
    @Composable
    fun getOnMain(): Long =
        Color(contentColor.toULong()).takeUnless { contentColor == 16L }?.value?.toLong()
            ?: themedColor(2131099778, 2131099779)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StationColorScheme) return false

        if (main != other.main) return false

        return true
    }

    override fun hashCode(): Int = main?.value?.hashCode() ?: 0

    override fun toString(): String = "StationColorScheme(main=$main)"
}

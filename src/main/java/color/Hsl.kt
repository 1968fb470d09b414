package color

/**
 * A color as hue (0..360), saturation, lightness and alpha (each 0..1).
 */
data class Hsl(val hue: Float, val saturation: Float, val lightness: Float, val alpha: Float) {
    companion object {
        fun withLightness(hsl: Hsl, lightness: Float): Hsl = hsl.copy(lightness = lightness)
    }
}

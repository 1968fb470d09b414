package colorspace

/** A white point by its CIE xyY chromaticity [x], [y] (Y is 1). */
class WhitePoint(val x: Float, val y: Float) {
    fun toXyz(): FloatArray = floatArrayOf(x / y, 1f, (1f - x - y) / y)
}

package colorspace

import java.util.function.Function

/**
 * An RGB color space: [transform] takes linear RGB to XYZ (3x3, column-major), the transfer
 * functions [oetfOrigin] and [eotfOrigin] encode and decode values, which stay within [min]..[max];
 * [id] is what a packed color names it by.
 */
class ColorSpace2(
    val name: String,
    val transform: FloatArray,
    val whitePoint: WhitePoint,
    val oetfOrigin: Function<Double, Double>,
    val eotfOrigin: Function<Double, Double>,
    val min: Double,
    val max: Double,
    val id: Int,
) {
    val inverseTransform: FloatArray = ChromaticMath.inverse(transform)

    /** The decoding function, its input clamped to the range. */
    val eotf = Function<Double, Double> { ChannelConverter(this, 0)(it) as Double }

    /** The encoding function, its output clamped to the range. */
    val oetf = Function<Double, Double> { ChannelConverter(this, 1)(it) as Double }
}

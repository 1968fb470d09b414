/*
 * Converts between sp and dp by interpolating across two parallel lookup tables, fromSpValues and
 * toDpValues, which the constructor requires to be the same nonzero length. Both directions
 * delegate to PlayerAnalytics.interpolate and only swap which array is the input table. Equality,
 * hashing and toString all use the array contents, not the array references.
 */
package font.scale

import app.analytics2.PlayerAnalytics

class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray
) : ScaleConverter {
    init {
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun dpToSp(dpValue: Float): Float =
        PlayerAnalytics.interpolate(dpValue, toDpValues, fromSpValues)

    override fun spToDp(spValue: Float): Float =
        PlayerAnalytics.interpolate(spValue, fromSpValues, toDpValues)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontScaleConverter) return false
        return fromSpValues.contentEquals(other.fromSpValues) &&
                toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int = 31 * fromSpValues.contentHashCode() + toDpValues.contentHashCode()

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=" + fromSpValues.contentToString() +
                ", toDpValues=" + toDpValues.contentToString() +
                '}'
    }
}

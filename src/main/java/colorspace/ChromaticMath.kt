package colorspace

import kotlin.math.abs

/** 3x3 matrix math (column-major: entry row + 3 * column) and white points for color conversion. */
object ChromaticMath {
    /** D50, the white point of the XYZ space the conversions go through. */
    val referenceWhitePoint = WhitePoint(0.34567f, 0.35850f)
    val referenceWhitePointXyz = floatArrayOf(0.964212f, 1.0f, 0.825188f)

    fun compare(a: WhitePoint, b: WhitePoint): Boolean =
        a === b || (abs(a.x - b.x) < 1e-3f && abs(a.y - b.y) < 1e-3f)

    fun multiply(lhs: FloatArray, rhs: FloatArray): FloatArray = FloatArray(9) { i ->
        val row = i % 3
        val column = i / 3
        lhs[row] * rhs[3 * column] + lhs[row + 3] * rhs[3 * column + 1] + lhs[row + 6] * rhs[3 * column + 2]
    }

    /** The matrix with row i scaled by [diagonal] i. */
    fun multiplyDiagonal(diagonal: FloatArray, matrix: FloatArray): FloatArray = FloatArray(9) { i -> diagonal[i % 3] * matrix[i] }

    fun inverse(m: FloatArray): FloatArray {
        val a = m[0]; val b = m[3]; val c = m[6]
        val d = m[1]; val e = m[4]; val f = m[7]
        val g = m[2]; val h = m[5]; val k = m[8]
        val x = e * k - f * h
        val y = f * g - d * k
        val z = d * h - e * g
        val det = a * x + b * y + c * z
        return floatArrayOf(
            x / det, y / det, z / det,
            (c * h - b * k) / det, (a * k - c * g) / det, (b * g - a * h) / det,
            (b * f - c * e) / det, (c * d - a * f) / det, (a * e - b * d) / det,
        )
    }

    /** Adapts XYZ colors seen under [srcWhiteXyz] to [dstWhiteXyz] through the cone space of [matrix]. */
    fun chromaticAdaptation(matrix: FloatArray, srcWhiteXyz: FloatArray, dstWhiteXyz: FloatArray): FloatArray {
        val src = multiplyVector(matrix, srcWhiteXyz)
        val dst = multiplyVector(matrix, dstWhiteXyz)
        val scale = floatArrayOf(dst[0] / src[0], dst[1] / src[1], dst[2] / src[2])
        return multiply(inverse(matrix), multiplyDiagonal(scale, matrix))
    }

    private fun multiplyVector(m: FloatArray, v: FloatArray): FloatArray =
        FloatArray(3) { row -> m[row] * v[0] + m[row + 3] * v[1] + m[row + 6] * v[2] }
}

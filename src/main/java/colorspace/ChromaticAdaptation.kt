/*
 * Builds a single 3x3 matrix once, at construction, that maps linear source RGB to linear target
 * RGB, and applies it to each color. transform decodes each channel with the source EOTF,
 * multiplies by the matrix, encodes with the target OETF and repacks the result with the original
 * alpha in the target space.
 */
package colorspace

import graphics.Brush
import graphics.Color2

/**
 * Converts colors between two [ColorSpace2] instances through a 3x3 matrix,
 * adapting the white points when they differ.
 */
class ChromaticAdaptation(
    val source: ColorSpace2,
    val target: ColorSpace2,
    adaptationMode: Int,
) : Node2(target, source, target, null) {
    val adaptationMatrix: FloatArray

    init {
        val srcWhite = source.whitePoint
        val dstWhite = target.whitePoint
        // When the white points are equal no adaptation is needed, so the matrix is simply the
        // source transform followed by the target's inverse.
        adaptationMatrix = if (ChromaticMath.compare(srcWhite, dstWhite)) {
            ChromaticMath.multiply(target.inverseTransform, source.transform)
        } else {
            // Both white points are taken as XYZ triples, which every adapted branch below uses.
            val srcIlluminantLms = srcWhite.toXyz()
            val dstIlluminantLms = dstWhite.toXyz()

            // A transform whose white point is not the reference one is adapted to it first
            val xyzToRgbSrc: FloatArray = if (ChromaticMath.compare(srcWhite, ChromaticMath.referenceWhitePoint)) {
                source.transform
            } else {
                // A fresh three-element copy is passed rather than the shared reference array
                // itself.
                val referenceXyz = ChromaticMath.referenceWhitePointXyz.copyOf(3)
                ChromaticMath.multiply(
                    ChromaticMath.chromaticAdaptation(ChromaticAdaptationMatrices.standard.transform, srcIlluminantLms, referenceXyz),
                    source.transform
                )
            }
            val rgbDstToXyz: FloatArray = if (ChromaticMath.compare(dstWhite, ChromaticMath.referenceWhitePoint)) {
                target.inverseTransform
            } else {
                val referenceXyz = ChromaticMath.referenceWhitePointXyz.copyOf(3)
                // The target side is adapted in the same way and then inverted, because it must
                // map back into target RGB.
                ChromaticMath.inverse(
                    ChromaticMath.multiply(
                        ChromaticMath.chromaticAdaptation(ChromaticAdaptationMatrices.standard.transform, dstIlluminantLms, referenceXyz),
                        target.transform
                    )
                )
            }
            // Mode 3 also scales by the per-component ratio of source to target white XYZ; for
            // example, X values of 0.9 and 0.6 give a factor of 1.5.
            val srcLmsToDstLms: FloatArray = if (adaptationMode == 3) {
                ChromaticMath.multiplyDiagonal(
                    floatArrayOf(
                        srcIlluminantLms[0] / dstIlluminantLms[0],
                        srcIlluminantLms[1] / dstIlluminantLms[1],
                        srcIlluminantLms[2] / dstIlluminantLms[2]
                    ),
                    xyzToRgbSrc
                )
            } else {
                xyzToRgbSrc
            }

            // The product applies the source side first and the target side second.
            ChromaticMath.multiply(rgbDstToXyz, srcLmsToDstLms)
        }
    }

    override fun transform(color: Long): Long {
        // Split the color into its components
        val r = Color2.red(color)
        val g = Color2.green(color)
        val b = Color2.blue(color)
        val a = Color2.alpha(color)

        // Apply the source transfer function
        val eotf = source.eotf

        val sr = eotf.apply(r.toDouble()).toFloat()
        val sg = eotf.apply(g.toDouble()).toFloat()
        val sb = eotf.apply(b.toDouble()).toFloat()

        // The matrix is read column-major, so indices 0, 3 and 6 form the first row; with an
        // identity matrix, dr equals sr.
        val dr = adaptationMatrix[0] * sr + adaptationMatrix[3] * sg + adaptationMatrix[6] * sb
        val dg = adaptationMatrix[1] * sr + adaptationMatrix[4] * sg + adaptationMatrix[7] * sb
        val db = adaptationMatrix[2] * sr + adaptationMatrix[5] * sg + adaptationMatrix[8] * sb

        // Apply the target transfer function and pack the result
        return target.oetf.apply(dr.toDouble()).let { r ->
            target.oetf.apply(dg.toDouble()).let { g ->
                target.oetf.apply(db.toDouble()).let { b ->
                    Brush.colorOf(r.toFloat(), g.toFloat(), b.toFloat(), a, target)
                }
            }
        }
    }
}

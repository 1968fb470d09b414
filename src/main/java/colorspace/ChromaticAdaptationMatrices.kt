package colorspace

/** The chromatic adaptation transforms (XYZ to cone response, 3x3, column-major). */
object ChromaticAdaptationMatrices {
    class Adaptation(val transform: FloatArray)

    /** Bradford's transform. */
    val standard = Adaptation(floatArrayOf(0.8951f, -0.7502f, 0.0389f, 0.2664f, 1.7135f, -0.0685f, -0.1614f, 0.0367f, 1.0296f))
}

package colorspace

/** Converts colors packed in a Long from one [ColorSpace2] to another. */
abstract class Node2(
    @Suppress("UNUSED_PARAMETER") destination: ColorSpace2,
    @Suppress("UNUSED_PARAMETER") source: ColorSpace2,
    @Suppress("UNUSED_PARAMETER") transformDestination: ColorSpace2,
    @Suppress("UNUSED_PARAMETER") matrix: FloatArray?,
) {
    abstract fun transform(color: Long): Long
}

package animation2

/**
 * The hash step of the generated equals/hashCode code.
 */
object HashCombiner {

    /** Adds value to the running hash, then multiplies by factor: (hash + value) * factor. */
    @JvmStatic
    fun combine(value: Int, hash: Int, factor: Int): Int = (hash + value) * factor
}

package animation2

/**
 * Hash steps of the generated equals/hashCode and message-dispatch code.
 */
object HashCombiner {

    /** Adds value to the running hash, then multiplies by factor: (hash + value) * factor. */
    @JvmStatic
    fun combine(value: Int, hash: Int, factor: Int): Int = (hash + value) * factor

    /**
     * The dispatch number of a generated message method: 1-based, 0 standing for null. Returns the
     * 0-based branch.
     */
    @JvmStatic
    fun hash(method: Int): Int {
        if (method == 0) throw NullPointerException()
        return method - 1
    }

    @JvmStatic
    fun failcode(method: Int): Int = hash(method)
}

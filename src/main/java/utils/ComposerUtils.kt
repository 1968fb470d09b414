package utils

/** Small string and argument helpers. */
object ComposerUtils {
    /** The parts joined in order, with no separator. */
    @JvmStatic
    fun concat(vararg parts: String): String = parts.joinToString("")

    /** Throws NullPointerException when [value] is null. */
    @JvmStatic
    fun checkValue(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}

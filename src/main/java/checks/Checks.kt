/*
 * Each check throws at once on failure: IllegalArgumentException for a false expression,
 * NullPointerException for null; otherwise the value comes back non-null.
 */
package checks

/** Precondition checks of the media session code. */
object Checks {

    @JvmStatic
    fun checkArgument(message: String, expression: Boolean) {
        if (!expression) throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException()

    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T = value ?: throw NullPointerException(message)

    /**
     * Delegates to the two-argument checkNotNull.
     */
    @JvmStatic
    fun <T> notNull(value: T?, message: String): T = checkNotNull(value, message)
}

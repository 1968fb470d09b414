/*
 * Throws IllegalStateException; returning Nothing lets callers use it in expressions.
 */
package asserts

/** Internal consistency checks. */
object AssertHelper {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}

package composer

/** Composer checks. */
object ComposerUtils {
    /** The error for an item left over where none may remain; [iterator] is at that item. */
    @JvmStatic
    fun exceptionFor(iterator: Iterator<*>): Throwable = IllegalStateException("Unexpected item left: ${iterator.next()}")
}

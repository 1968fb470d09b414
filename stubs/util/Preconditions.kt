// Stand-in for compose-ui's throwIllegalStateException (internal to the library), as the copied
// focus invalidation pass calls it.
package util

object Preconditions {
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
}

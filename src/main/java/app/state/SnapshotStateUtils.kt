package app.state

object SnapshotStateUtils {
    /** Fails the current operation with [message], as the Compose runtime's own checks do. */
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}

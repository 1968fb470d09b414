package app.failures

/** A failure that passes by itself (the player's error handler stops instead of recovering). */
open class TransientError(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

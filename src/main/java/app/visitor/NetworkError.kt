package app.visitor

/**
 * Failure for url holding only the Throwable, no code.
 */
data class NetworkError(val url: String, val error: Throwable) : Result()

package app.visitor

/**
 * Failure for url with its status code and message text.
 */
data class HttpError(val url: String, val code: Int, val errorMessage: String) : Result()

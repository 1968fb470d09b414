package loading

/**
 * A failed load: the backend's error (message and type), an HTTP failure (code and message) or a
 * transport failure (its cause, with no code).
 */
data class LoadFailure(
    val code: Int?,
    val message: String,
    val type: String?,
    val url: String,
    val cause: Throwable?,
) : LoadResult() {
    constructor(message: String, type: String, code: Int, url: String) : this(code, message, type, url, null)

    constructor(code: Int, errorMessage: String, url: String) : this(code, errorMessage, null, url, null)
}

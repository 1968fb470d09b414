package app.track.fetch

/** The server answered with an HTTP error code. */
open class ResponseCodeException(val code: Int, val responseCodeReason: String? = null) :
    NetworkException("Response code $code" + (responseCodeReason?.let { ": $it" } ?: ""))

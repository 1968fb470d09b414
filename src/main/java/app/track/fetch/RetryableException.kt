package app.track.fetch

/** A track-fetch error that may be retried. */
class RetryableException(message: String? = null, cause: Throwable? = null) : ErrorBase(message, cause)

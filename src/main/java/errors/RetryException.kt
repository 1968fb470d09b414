package errors

import java.io.IOException

/** A fetch call's retries failing: run out (kind 0) or meeting an error of an unexpected type. */
class RetryException(message: String?, cause: Throwable?) : IOException(message, cause) {
    constructor(kind: Int) : this(if (kind == 0) "Retries exhausted" else null, null)
}

package errors

/** A broken expectation handed to Assertions, with the error that broke it. */
class AssertionFailure(message: String, cause: Throwable?) : IllegalStateException(message, cause)

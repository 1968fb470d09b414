package app.errors

/** A broken expectation about stored data, handed to Assertions. */
class FailedAssertionException(message: String) : RuntimeException(message)

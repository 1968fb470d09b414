package app.visitor

/**
 * Thrown when validating a DTO fails for a reason other than reflection access; wraps the cause.
 */
class ValidationException(cause: Throwable) : RuntimeException(cause)

package app.track.fetch

/** Retry strategies that need no parameters: give up, or try again at once. */
enum class RetryMode : FailureRetryStrategy {
    STOP,
    IMMEDIATE,
}

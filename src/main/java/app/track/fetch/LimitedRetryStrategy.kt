package app.track.fetch

/** Retries up to [maxAttempts] times, spaced by [delay]. */
class LimitedRetryStrategy(val maxAttempts: Long, val delay: BackoffDelay) : FailureRetryStrategy

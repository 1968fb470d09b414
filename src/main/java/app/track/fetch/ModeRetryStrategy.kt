package app.track.fetch

/** Retries as [mode] says. */
class ModeRetryStrategy(val mode: RetryMode) : FailureRetryStrategy

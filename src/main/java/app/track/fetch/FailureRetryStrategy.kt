package app.track.fetch

/** How a failed track fetch is retried: the retry policy picks one for each [ErrorBase]. */
interface FailureRetryStrategy

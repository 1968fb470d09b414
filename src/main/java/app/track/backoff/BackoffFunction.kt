package app.track.backoff

/** The growth of the retry delay, picked by [kind]. */
class BackoffFunction(val kind: Int)

package app.track.fetch

import app.track.backoff.BackoffFunction

/** The wait before a retry: [baseMillis], grown by [backoff] from attempt to attempt. */
class BackoffDelay(val baseMillis: Long, val backoff: BackoffFunction)

package app.track.fetch

import java.io.IOException

/**
 * Base of the track-fetch errors: each failure of fetching a track is an IOException of one of its
 * subtypes, which the retry policies and the failure reports tell apart.
 */
abstract class ErrorBase(message: String? = null, cause: Throwable? = null) : IOException(message, cause)

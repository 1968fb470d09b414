package app.track.fetch

/** A track fetch failed on the network. */
abstract class NetworkException(message: String? = null, cause: Throwable? = null) : ErrorBase(message, cause)

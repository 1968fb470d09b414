package app.track.fetch

/** A network failure of no known kind; the cause is kept. */
class UnknownNetworkException(val exceptionCause: Throwable) : NetworkException(exceptionCause.message, exceptionCause)

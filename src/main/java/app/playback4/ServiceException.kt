package app.playback4

/** The playback service failed to do what it was asked, e.g. a queue that could not be prepared. */
class ServiceException(message: String?, cause: Throwable?) : Exception(message, cause)

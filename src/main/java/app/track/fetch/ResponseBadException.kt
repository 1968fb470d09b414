package app.track.fetch

/** The server answered with a body that could not be used. */
class ResponseBadException(val details: String? = null) : NetworkException(details)

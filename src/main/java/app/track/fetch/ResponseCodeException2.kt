package app.track.fetch

/** A server answer whose retry the injected policy decides; unlike [ResponseCodeException] it doesn't stop the fetch. */
class ResponseCodeException2(message: String? = null) : NetworkException(message)

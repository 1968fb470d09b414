package app.track.fetch

/** A fetched container that can't be read yet; unlike [InvalidContainerException] it is retried. */
class InvalidContainerException2(message: String? = null) : ErrorBase(message)

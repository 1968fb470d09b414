package app.track.fetch

/** The storage has no room left for the track. */
class NotEnoughSpaceException(message: String? = null) : StorageException(message)

package app.track.fetch

/** The storage the track should be kept in can't be reached. */
class StorageUnavailableException(message: String? = null) : StorageException(message)

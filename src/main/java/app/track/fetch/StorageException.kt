package app.track.fetch

/** A track fetch failed on the device's storage. */
abstract class StorageException(message: String? = null, cause: Throwable? = null) : ErrorBase(message, cause)

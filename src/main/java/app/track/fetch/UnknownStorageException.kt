package app.track.fetch

/** A storage failure of no known kind; the cause is kept. */
class UnknownStorageException(val exceptionCause: Throwable) : StorageException(exceptionCause.message, exceptionCause)

package app.track.fetch

/** A failure of the track's file request: its file info, or its content sources. */
open class FileException(message: String? = null, cause: Throwable? = null) : ErrorBase(message, cause)

/** The track's content sources could not be had. */
class ContentSourcesException(message: String? = null, cause: Throwable? = null) : FileException(message, cause)

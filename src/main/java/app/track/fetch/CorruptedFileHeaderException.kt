package app.track.fetch

/** The header of the fetched file of the given quality is corrupted. */
class CorruptedFileHeaderException(val qualityApiValue: String? = null, cause: Throwable? = null) :
    ErrorBase("Corrupted file header", cause)

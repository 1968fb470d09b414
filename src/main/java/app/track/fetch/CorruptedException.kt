package app.track.fetch

/** The fetched data of the given quality is corrupted. */
class CorruptedException(val qualityApiValue: String? = null, cause: Throwable? = null) :
    ErrorBase("Corrupted data", cause)

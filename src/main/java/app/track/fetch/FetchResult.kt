package app.track.fetch

/**
 * What a check of a cached track's files found: one of the [FetchStatus] failures,
 * [SegmentsUnavailable] or [FetchSuccess].
 */
interface FetchResult

/** The check failed before any segment was looked at, or a key was missing. */
enum class FetchStatus : FetchResult {
    INVALID,
    NO_MEDIA,
    UNKNOWN,
    KEY_UNAVAILABLE,
}

/** A segment of the playlist is not (fully) in the cache. */
object SegmentsUnavailable : FetchResult

/** Every key and segment of the playlist is in the cache. */
object FetchSuccess : FetchResult

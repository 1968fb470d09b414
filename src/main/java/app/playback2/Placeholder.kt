package app.playback2

/** A request for a track's cache key: CacheKeyRequest or CacheKeyRequestAlt. */
interface Placeholder

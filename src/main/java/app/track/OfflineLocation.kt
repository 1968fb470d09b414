package app.track

/** A track read only from the cache, under its cache key. */
class OfflineLocation(@JvmField val cacheKey: String)

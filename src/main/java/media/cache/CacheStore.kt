package media.cache

/** A storage directory's cache, as the cache registry opens it once and keeps it. */
typealias CacheStore = androidx.media3.datasource.cache.SimpleCache

package app.cache

/** A row of the track cache. */
class CacheRow

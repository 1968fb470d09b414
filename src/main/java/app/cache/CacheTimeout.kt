package app.cache

/** How long (s) a cached HTTP response stays fresh. */
class CacheTimeout(val seconds: Long)

package cachemodel

/** How a cached track is kept: a temporary file, a permanent download (strong or weak) or the automatic cache. */
enum class CacheType { TemporaryCache, PermanentStrong, PermanentWeak, AutoCache }

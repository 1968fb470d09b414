package cache

/** The track caches' cleaner, bound by ModuleFactory(19). */
class CacheCleaner

package media.cache

/** The player cache's key factory, bound once by AppBindingsModule. */
class CacheKeyFactory

package app.cache

/** The cache store the player context hands its loaders. */
interface CacheStore

package app.cache

/**
 * The cache settings the application hands to AppBindingsModule; the DI graph gives out this
 * same instance wherever a CacheConfig is asked for.
 */
class CacheConfig

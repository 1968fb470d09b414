package cache

/** The cache's condition lock (ModuleFactory(19)), bound as ConditionLock. */
typealias CacheCleaner = media.cache.ConditionLock

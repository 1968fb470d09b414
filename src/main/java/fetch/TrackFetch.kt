package fetch

import app.player5.ConfigFlag

// The track-fetch parts ModuleFactory builds over the player's container.

class FetchConfig(val container: ConfigFlag)

class FetchDispatcher

class FetchMonitor(val container: ConfigFlag)

class FetchPreferences(val container: ConfigFlag)

class TrackFetchRegistry(val container: ConfigFlag)

class TrackFetchService(val container: ConfigFlag)

/** The track cache's manager, given its collaborators in ModuleFactory(8)'s order. */
class TrackCacheManager(
    val container: Any?,
    val cacheModule: Any?,
    val downloadInfoProvider: Any?,
    val dao: Any?,
    val assetsPathProvider: Any?,
    val mainExecutor: Any?,
    val resourcePathsProvider: Any?,
    val fileBackend: Any?,
    val statsManager: Any?,
    val playbackConfig: Any?,
)

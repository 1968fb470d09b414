package fetch

import app.player5.ConfigFlag

// The track-fetch parts ModuleFactory builds over the player's container.

class FetchConfig(val container: ConfigFlag) {
    /** The HTTP client the fetch calls go through (RetryCallCoroutine), from the player's container. */
    val client: okhttp3.Call.Factory get() = container.get(types.TypeKeys.of(okhttp3.Call.Factory::class.java))
}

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

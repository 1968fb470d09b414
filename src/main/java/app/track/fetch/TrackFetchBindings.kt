package app.track.fetch

// The keys AppBindingsModule binds the track-fetch parts under; ModuleFactory builds each under its
// other name (the branch given).

/** ModuleFactory(10). */
typealias TrackFetchLoader = fetch.FetchConfig

/** ModuleFactory(17). */
typealias TrackFetchConfig = fetch.FetchDispatcher

/** ModuleFactory(7). */
typealias TrackFetchRequester = fetch.TrackFetchService

/** ModuleFactory(8). */
typealias TrackFetchStrategy = fetch.TrackCacheManager

/** ModuleFactory(9). */
typealias TrackFetchCallbacks = fetch.TrackFetchRegistry

/** ModuleFactory(11). */
typealias TrackFetchCache = fetch.FetchMonitor

/** ModuleFactory(12). */
typealias TrackFetchCoordinator = fetch.FetchPreferences

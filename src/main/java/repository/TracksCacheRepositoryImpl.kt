package repository

/** The repository of cached tracks: app.download.cache.TrackCacheRepository. */
typealias TracksCacheRepositoryImpl = app.download.cache.TrackCacheRepository

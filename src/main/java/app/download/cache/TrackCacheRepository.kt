package app.download.cache

/**
 * The repository of cached tracks that the playback components hand out; its users only pass it on
 * (StateHolder, PlaybackActionRepository) and bind it in the graph.
 */
class TrackCacheRepository

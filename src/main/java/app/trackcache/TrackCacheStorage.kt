package app.trackcache

/** The storage of cached tracks that the playback components are built with; they only hold it. */
class TrackCacheStorage

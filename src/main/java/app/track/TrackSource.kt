package app.track

/** Where a track's data is read from (a UriLocation, OfflineLocation or DownloadLocation) and its storage. */
class TrackSource(@JvmField val location: Any, @JvmField val storage: Any)

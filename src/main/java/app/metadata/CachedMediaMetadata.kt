package app.metadata

/**
 * The media metadata cached for one cover, as the item-meta cache's flow hands it out; a playback
 * snapshot carries it and the session's timeline is rebuilt when it changes.
 */
data class CachedMediaMetadata(val artworkUrl: String?)

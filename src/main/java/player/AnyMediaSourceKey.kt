package player

/** What a media source of the video player is made from: the content's URI. */
data class AnyMediaSourceKey(val uri: String)

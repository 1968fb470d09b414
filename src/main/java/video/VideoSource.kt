package video

/** The source the player loads: its URI, as the tracking events report it. */
data class VideoSource(val uri: String)

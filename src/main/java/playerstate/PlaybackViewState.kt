package playerstate

/** What the video player's view shows of its playback: whether it plays as soon as it is ready. */
class PlaybackViewState(@JvmField var isPlayingWhenReady: Boolean = false)

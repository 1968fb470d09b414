package playstate

/** The device's playback: which playback it runs and whether it plays when ready. */
class PlaybackDevice(val playbackId: String, val playWhenReady: Boolean)

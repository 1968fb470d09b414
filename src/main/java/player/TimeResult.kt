package player

/** A position (ms) read from the video player on its playback thread. */
class TimeResult(val position: Long)

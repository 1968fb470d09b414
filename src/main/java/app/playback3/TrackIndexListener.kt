package app.playback3

/** Told the index of the track now playing; null when there is none. */
interface TrackIndexListener {
    fun onTrackIndexChanged(num: Int?)
}

package callbacks

/** Told once a playable's play task has been handed to the session store. */
fun interface PlaybackCallback {
    fun onPlaybackStarted()
}

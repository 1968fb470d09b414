package app.playback4

/** A queue that the playback core starts when it swaps it in and stops when it is replaced. */
interface PlaybackQueue {
    fun start()

    fun stop()
}

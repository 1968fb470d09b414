package app.tracking2

import android.os.SystemClock

/** The watch-time clock: counts the time between [play] and [pause], as player states report it. */
class PlaybackHandler {
    private var playingSince = -1L
    private var watched = 0L

    @Synchronized
    fun play() {
        if (playingSince < 0) {
            playingSince = SystemClock.elapsedRealtime()
        }
    }

    @Synchronized
    fun pause() {
        if (playingSince >= 0) {
            watched += SystemClock.elapsedRealtime() - playingSince
            playingSince = -1L
        }
    }

    /** The time played so far, in ms. */
    @Synchronized
    fun currentTime(): Long =
        watched + if (playingSince >= 0) SystemClock.elapsedRealtime() - playingSince else 0L

    /** The same watch time, as the player-state snapshot reads it from the listener's clock. */
    fun elapsedTime(): Long = currentTime()
}

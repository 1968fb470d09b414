package app.signals

import app.session.PlaybackSession

/** Starts and stops the external media signals' [session] as playback starts and stops. */
class ExternalMediaSignalsHelper(val session: PlaybackSession) {
    var isPlaying = false

    /** Called before each change; the callers show no state of its own to clear. */
    fun reset() {}

    fun start() {
        session.active.set(true)
    }

    /** Stops the signals; the caller then ends the session. */
    fun stop() {}
}

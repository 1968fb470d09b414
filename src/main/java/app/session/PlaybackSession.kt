package app.session

import java.util.concurrent.atomic.AtomicBoolean

/** A playback session of the external media signals: [active] from its start until [end]. */
class PlaybackSession {
    val active = AtomicBoolean(false)

    fun end() {
        active.set(false)
    }
}

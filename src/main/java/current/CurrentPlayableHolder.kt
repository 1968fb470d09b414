package current

import app.playback2.Playable
import java.util.concurrent.atomic.AtomicReference

/** Holds the playable the player currently works on, or null. */
class CurrentPlayableHolder {
    val current = AtomicReference<Playable?>(null)

    /** The same reference, as the start of a playback sets it. */
    val playable: AtomicReference<Playable?> get() = current
}

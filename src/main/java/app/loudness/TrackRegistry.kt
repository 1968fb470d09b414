package app.loudness

import app.track.model.TrackId
import java.util.concurrent.ConcurrentHashMap

/** The tracks that player sessions are on, whose loudness data is kept while they play. */
class TrackRegistry {
    @JvmField
    val entries = Entries()

    class Entries {
        private val ids: MutableSet<TrackId> = ConcurrentHashMap.newKeySet()

        fun unregister(id: TrackId) {
            ids.remove(id)
        }
    }
}

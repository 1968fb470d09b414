package app.tracking

import app.loudness.TrackRegistry
import app.track.model.TrackId

/** The track a player session is on ([current]), registered in [registry] while it plays. */
class TrackSession(@JvmField val registry: TrackRegistry) {
    @JvmField
    @Volatile
    var current: TrackId? = null
}

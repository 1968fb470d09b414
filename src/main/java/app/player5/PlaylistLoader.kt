package app.player5

import androidx.media3.common.Player
import app.playlist.PlaylistController
import app.track.fetch.TrackFetchParams
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Loads the session's tracks into its player: [playlist] is what the player has queued, [current]
 * the track asked for last, with its crossfade times in ms (none after a release).
 */
class PlaylistLoader(player: Player) {
    @JvmField
    val playlist = PlaylistController(player)

    /** The audio effects handed to the session's player (EffectEmitter). */
    @JvmField
    val effectSink = MutableSharedFlow<PlayerEffects>()

    @Volatile
    var current: TrackFetchParams? = null
        private set

    @Volatile
    var crossfadeTimeMs = 0L
        private set

    @Volatile
    var waitCrossfadeTimeMs = 0L
        private set

    fun update(params: TrackFetchParams?, crossfadeTimeMs: Long, waitCrossfadeTimeMs: Long) {
        current = params
        this.crossfadeTimeMs = crossfadeTimeMs
        this.waitCrossfadeTimeMs = waitCrossfadeTimeMs
    }
}

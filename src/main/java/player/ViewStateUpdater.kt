/*
 * Kind 0 clears a PlaybackViewState's isPlayingWhenReady; other kinds fetch a renderer's track
 * selection through the playback handler.
 */
package player

import playerstate.PlaybackViewState

class ViewStateUpdater(
    val owner: ExoVideoPlayer,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            val state = p as PlaybackViewState
            state.isPlayingWhenReady = false
            Unit
        }
        else -> owner.run {
            val trackType = (p as Number).toInt()
            val tracks = trackHolder.tracks
            // Indices outside 0 to rendererCount minus 1, or null tracks, give null, e.g. index 3
            // with 3 renderers.
            if (tracks != null && trackType in 0..tracks.rendererCount - 1) {
                playbackHandler.runOnProperThread(PlayerValueSupplier(this, trackType, 2))
            } else {
                null
            }
        }
    }
}

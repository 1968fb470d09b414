/*
 * Reads index-based values, with kind choosing the lookup: a renderer type, a renderer search, a
 * track selection, or an IndexedSource value from a SourceHolder.
 */
package player

import content.IndexedSource
import provider.SourceHolder

class PlayerValueSupplier(
    val owner: Any,
    val index: Int,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> (owner as ExoVideoPlayer).exoPlayer.getRendererType(index)
        1 -> {
            val player = owner as ExoVideoPlayer
            // Returns the first renderer index with track groups whose type equals index, or -1
            // when none matches or tracks is null.
            player.trackHolder.tracks?.let { tracks ->
                (0 until tracks.rendererCount).firstOrNull { rendererIndex ->
                    if (tracks.getTrackGroups(rendererIndex).length == 0) return@firstOrNull false
                    val rendererType =
                        player.playbackHandler.runOnProperThread(PlayerValueSupplier(player, rendererIndex, 0))
                    (rendererType as Number).toInt() == index
                }
            } ?: -1
        }
        2 -> (owner as ExoVideoPlayer).exoPlayer.currentTrackSelections[index]
        else -> ((owner as SourceHolder).source as IndexedSource).valueAt(index)
    }
}

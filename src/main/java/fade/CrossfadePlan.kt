package fade

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.time.Duration

/**
 * The timing of one crossfade between the outgoing and the incoming player, built from the two
 * tracks' fade positions (ms): when the fade starts, when the players swap, how the volumes move.
 */
abstract class CrossfadePlan {

    /** Where the fade starts on the outgoing player's clock. */
    abstract val duration: Long

    /** How long the fade lasts. */
    abstract val currentPosition: Duration

    /** The outgoing player's position at which the players swap. */
    abstract val bufferedPosition: Long

    /** True once [position] has passed the swap point, when the fade can no longer run. */
    abstract fun canSeekTo(position: Long): Boolean

    /** After the swap: drives the volumes of the new [layout] primary and the outgoing [player]. */
    abstract fun loadMediaItems(
        coroutineScope: CoroutineScope,
        layout: ExoPlayer,
        player: Player?,
        progressIn: MutableStateFlow<Float>,
        progressOut: MutableStateFlow<Float>,
    )

    /** Before the swap: moves [progress] while [node] plays towards the swap point. */
    abstract suspend fun loadAsync(node: ExoPlayer, progress: MutableStateFlow<Float>)

    /** Waits until [node] is close to the fade start. */
    abstract suspend fun loadItems(node: ExoPlayer)

    companion object {
        /**
         * The share of the fade done at [currentPosition]: 0 a whole [crossfadeDuration] before
         * [stopPosition], 1 at it and after.
         */
        @JvmStatic
        fun computeProgressFraction(currentPosition: Long, stopPosition: Long, crossfadeDuration: Long): Float =
            1 - (stopPosition - currentPosition).toFloat().coerceAtLeast(0f) / crossfadeDuration
    }
}

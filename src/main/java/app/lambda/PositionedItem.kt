package app.lambda

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.CoroutineScope

/**
 * A measured lazy-layout item as SwitchLambda case 1 places it: offsets are packed IntOffsets,
 * whose low 32 bits are the main-axis coordinate.
 */
interface PositionedItem {
    /** Int.MIN_VALUE until the item is positioned. */
    val mainAxisLayoutSize: Int
    val placeables: List<Placeable>
    val minOffset: Int
    val maxOffset: Int
    val offset: Long
    val key: Any
    val animator: Animator
    val reverseLayout: Boolean
    val visualOffset: Long

    /** The piece's size along the main axis. */
    fun extent(piece: Placeable): Int

    /** Finds the placement animation of an item's piece. */
    interface Animator {
        fun animationFor(placeableIndex: Int, key: Any): Animation?
    }

    /** A piece's placement animation. */
    interface Animation {
        val placementDelta: State<IntOffset>
        val isRunning: State<Boolean>
        val scope: CoroutineScope
        val layer: GraphicsLayer?
        var finalOffset: Long

        /** Ends the animation where it is headed, with no delta left. */
        suspend fun stop()
    }
}

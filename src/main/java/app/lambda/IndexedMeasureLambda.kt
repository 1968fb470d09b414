/*
 * Builds a layout result from a measured content size. The width and height passed in have the
 * stored extra amounts added, are clamped into the stored constraints, and then go with the
 * placement block to the owner's layout call.
 */
package app.lambda

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth

class IndexedMeasureLambda(
    @JvmField val owner: MeasureScope,
    @JvmField val constraints: Long,
    @JvmField val extraWidth: Int,
    @JvmField val extraHeight: Int,
    @JvmField val index: Int,
) : kotlin.jvm.internal.Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    /**
     * o and o1 must be Numbers and o2 a placement lambda, or the casts throw ClassCastException.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        return when (index) {
            0 -> {
                val widthPx = (o as Number).toInt()
                val heightPx = (o1 as Number).toInt()
                val placementBlock = o2 as Placeable.PlacementScope.() -> Unit
                // Example: widthPx 100, extraWidth 16 and a max width of 110 give 110, and a sum
                // below the min width is raised to that min.
                val width = Constraints(constraints).constrainWidth(widthPx + extraWidth)
                val height = Constraints(constraints).constrainHeight(heightPx + extraHeight)
                owner.layout(width, height, emptyMap(), placementBlock)
            }
            else -> {
                val widthPx = (o as Number).toInt()
                val heightPx = (o1 as Number).toInt()
                val placementBlock = o2 as Placeable.PlacementScope.() -> Unit
                val width = Constraints(constraints).constrainWidth(widthPx + extraWidth)
                val height = Constraints(constraints).constrainHeight(heightPx + extraHeight)
                owner.layout(width, height, emptyMap(), placementBlock)
            }
        }
    }
}

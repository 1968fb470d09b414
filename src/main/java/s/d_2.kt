package s

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring
import androidx.compose.ui.unit.IntOffset

/**
 * Compose's spring (AnimationSpecKt.spring with its defaults mask: bit 0 keeps the default damping
 * ratio, bit 2 the default visibility threshold), under the short name the grid's items call it by.
 */
object d_2 {
    /** A spring of floats (a fade): no visibility threshold is given. */
    fun l(dampingRatio: Float, stiffness: Float, visibilityThreshold: Nothing?, mask: Int): SpringSpec<Float> =
        spring(if (mask and 1 != 0) Spring.DampingRatioNoBouncy else dampingRatio, stiffness, null)

    /** A spring of item offsets (a placement) settling within [visibilityThreshold]. */
    fun l(dampingRatio: Float, stiffness: Float, visibilityThreshold: IntOffset, mask: Int): SpringSpec<IntOffset> =
        spring(
            if (mask and 1 != 0) Spring.DampingRatioNoBouncy else dampingRatio,
            stiffness,
            if (mask and 4 != 0) null else visibilityThreshold,
        )
}

package animation2

import androidx.compose.animation.core.FloatAnimationSpec

/** The float animation of each dimension of an animated vector. */
interface AnimationSet {
    operator fun get(index: Int): FloatAnimationSpec
}

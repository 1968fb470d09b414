package x0

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.MotionDurationScale

/**
 * compose-ui's window motion duration scale under its short name (compose-ui keeps its own
 * private to the window recomposer): [a] holds the scale factor the animation scale setting feeds.
 */
class t0 : MotionDurationScale {
    @JvmField
    val a: MutableFloatState = mutableFloatStateOf(1f)

    override val scaleFactor: Float
        get() = a.floatValue
}

/** setFloatValue under its short name. */
fun MutableFloatState.f(value: Float) {
    floatValue = value
}

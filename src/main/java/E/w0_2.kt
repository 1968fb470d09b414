package E

import androidx.compose.runtime.State

/** foundation's remembered scroll-delta call (kind 1): hands the delta to the latest callback. */
class w0_2(val onDelta: State<*>, val kind: Int) : (Float) -> Float {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(delta: Float): Float = (onDelta.value as (Float) -> Float)(delta)
}

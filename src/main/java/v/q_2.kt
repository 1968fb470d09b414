package v

import androidx.compose.foundation.gestures.ScrollableState

/** foundation's ScrollableState(consumeScrollDelta) factory under its short name. */
object q_2 {
    operator fun invoke(consumeScrollDelta: (Float) -> Float): ScrollableState = ScrollableState(consumeScrollDelta)
}

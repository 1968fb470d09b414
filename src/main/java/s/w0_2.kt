package s

import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.ui.unit.IntOffset

/** Compose's visibility thresholds: [a] is an item offset's (IntOffset.VisibilityThreshold). */
object w0_2 {
    val a: IntOffset = IntOffset.VisibilityThreshold
}

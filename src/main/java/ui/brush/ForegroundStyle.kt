package ui.brush

import androidx.compose.ui.graphics.Brush

/**
 * Foreground of drawn text: a solid color (raw Color value) or a brush, with its alpha.
 */
interface ForegroundStyle {
    val alpha: Float
    val brush: Brush?
    val color: Long
}

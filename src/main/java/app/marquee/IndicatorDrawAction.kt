package app.marquee

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * A marquee's fading edges (DispatchLambda kind 3): draws the content, then masks its first and
 * last 5% with the [startFade] and [endFade] gradients (transparent at the edge), so the text fades
 * out there. [background] and [highlight] are what the marquee is drawn over; the source reads
 * neither here.
 */
class IndicatorDrawAction(
    private val background: Any?,
    private val startFade: Brush,
    private val endFade: Brush,
    private val highlight: Any?,
    private val kind: Int,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        val edge = scope.size.width * 0.05f
        scope.drawRect(startFade, Offset.Zero, Size(edge, scope.size.height), blendMode = BlendMode.DstIn)
        scope.drawRect(endFade, Offset(scope.size.width - edge, 0f), Size(edge, scope.size.height), blendMode = BlendMode.DstIn)
    }
}

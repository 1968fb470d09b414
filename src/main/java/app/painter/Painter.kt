package app.painter

import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.withSaveLayer
import androidx.compose.ui.unit.LayoutDirection

@Stable
abstract class Painter {
    /**
     * The size of the content drawn by this painter.
     */
    abstract val intrinsicSize: Size

    /**
     * Paint used for drawing through a layer. It is created on first need and reused afterwards.
     */
    private var paint: Paint? = null

    /**
     * Whether content is drawn into a layer that uses [paint].
     */
    private var useLayer: Boolean = false

    private var colorFilter: ColorFilter? = null

    private var alpha: Float = DefaultAlpha

    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    /**
     * Callback invoked when the [LayoutDirection] of the draw scope changes.
     */
    open fun onLayoutDirectionChanged(layoutDirection: LayoutDirection) {}

    abstract fun DrawScope.onDraw()

    /**
     * Attempts to apply [alpha] directly. Returns true if the painter consumed the alpha value;
     * otherwise [draw] applies it through a layer.
     */
    abstract fun applyAlpha(alpha: Float): Boolean

    /**
     * Attempts to apply [colorFilter] directly. Returns true if the painter applied it;
     * otherwise [draw] applies it through a layer.
     */
    abstract fun applyColorFilter(colorFilter: ColorFilter?): Boolean

    /**
     * Draws this painter into the provided draw scope with the specified [size] and styling
     * parameters [alpha] and [colorFilter].
     */
    fun draw(
        drawScope: DrawScope,
        size: Size,
        alpha: Float,
        colorFilter: ColorFilter?
    ) = with(drawScope) {
        // This runs only when alpha differs from the last draw. The subclass gets the first chance
        // to apply it before a layer is considered.
        if (this@Painter.alpha != alpha) {
            if (applyAlpha(alpha)) {
                this@Painter.alpha = alpha
            } else {
                // A layer is used only for alpha other than the default. When alpha returns to the
                // default, the cached paint's alpha is reset so that a later layer does not reuse
                // a stale value.
                val alphaModulate = alpha != DefaultAlpha
                if (alphaModulate) {
                    val p = ensureAlphaPaint()
                    p.alpha = alpha
                    useLayer = true
                } else {
                    paint?.let { it.alpha = alpha }
                    useLayer = false
                }
                this@Painter.alpha = alpha
            }
        }

        if (this@Painter.colorFilter != colorFilter) {
            if (applyColorFilter(colorFilter)) {
                this@Painter.colorFilter = colorFilter
            } else {
                // This local shadows the property, so the assignments below name this@Painter
                // explicitly.
                val useLayer = colorFilter != null
                if (useLayer) {
                    val p = ensureAlphaPaint()
                    p.colorFilter = colorFilter
                    this@Painter.useLayer = true
                } else {
                    paint?.colorFilter = null
                    this@Painter.useLayer = false
                }
                this@Painter.colorFilter = colorFilter
            }
        }

        // The callback fires only on a change. Because the default is Ltr, a first draw in an Ltr
        // scope does not call it.
        if (this@Painter.layoutDirection != this.layoutDirection) {
            onLayoutDirectionChanged(this.layoutDirection)
            this@Painter.layoutDirection = this.layoutDirection
        }

        // Restrict the drawing area to the requested size, anchored at the top left corner
        val insetRight = this.size.width - size.width
        val insetBottom = this.size.height - size.height
        drawContext.transform.inset(0.0f, 0.0f, insetRight, insetBottom)
        try {
            // Nothing is drawn for zero or negative alpha or an empty size, but the insets are
            // still applied and then undone.
            if (alpha > 0.0f && size.width > 0.0f && size.height > 0.0f) {
                if (useLayer) {
                    // The layer bounds match the requested size, so only that area is composited
                    // with the paint.
                    val bounds = Rect(0f, 0f, size.width, size.height)
                    drawContext.canvas.withSaveLayer(bounds, ensureAlphaPaint()) {
                        onDraw()
                    }
                } else {
                    onDraw()
                }
            }
        } finally {
            // Negating the same insets restores the scope. The finally block ensures this happens
            // even if onDraw throws.
            drawContext.transform.inset(-0.0f, -0.0f, -insetRight, -insetBottom)
        }
    }

    /**
     * Returns the cached [paint], creating it first if needed.
     */
    private fun ensureAlphaPaint(): Paint {
        // The Paint is created lazily, and that one instance carries both the alpha and the color
        // filter for the layer.
        return paint ?: Paint().also { paint = it }
    }
}

package ui.brush

/**
 * Supplies either the alpha of [style] (kind 0) or the style itself (any other kind).
 */
class BrushStyleSupplier(
    private val style: ForegroundStyle,
    private val kind: Int,
) : () -> Any {
    /**
     * The result type depends on kind, so callers must cast accordingly.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> style.alpha
            else -> style
        }
}

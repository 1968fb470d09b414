package q0

/**
 * Stands in for compose-ui's PointerHoverIconModifierNode, whose cursor-in-bounds flag is private:
 * [o] is whether the cursor is in the node's bounds, [n] whether the node overrides its descendants'
 * icons (as app.prefetch.TraversalCollector's copies of its node searches read them).
 */
class j(@JvmField var n: Boolean, @JvmField var o: Boolean)

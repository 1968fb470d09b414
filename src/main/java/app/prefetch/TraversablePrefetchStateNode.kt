package app.prefetch

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.TraversableNode

/**
 * A lazy layout's prefetch state (a LazyLayoutPrefetchState, an experimental foundation type) on a
 * modifier node, found by its key in a traversal of the node tree (TraversalCollector kind 0
 * gathers them); foundation's own node is package-private.
 */
class TraversablePrefetchStateNode(var prefetchState: Any) : Modifier.Node(), TraversableNode {
    override val traverseKey: Any get() = TraverseKey

    companion object TraverseKey
}

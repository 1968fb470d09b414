/*
 * Tests TraversalCollector, a callable built from a Ref.ObjectRef result holder and an integer
 * kind. It is called once per visited node and returns a TraverseDescendantsAction. Kind 0 gathers
 * prefetch states into a list and does not descend into their subtrees. Kinds 1 to 3 each keep one
 * node out of the three j nodes, and the result depends on visit order. When several collectors
 * share one holder, the result carries from one to the next only through the Ref.
 */
package app.prefetch

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import q0.j

@OptIn(ExperimentalFoundationApi::class)
class TraversalCollectorTest {

    @Test
    fun gathersEachPrefetchStateAndSkipsItsSubtree() {
        // The holder starts empty. After two calls it holds both states in visit order.
        val found = Ref.ObjectRef<Any?>()
        val collect = TraversalCollector(found, 0)
        val first = LazyLayoutPrefetchState()
        val second = LazyLayoutPrefetchState()
        assertEquals(TraverseDescendantsAction.SkipSubtreeAndContinueTraversal, collect(TraversablePrefetchStateNode(first)))
        collect(TraversablePrefetchStateNode(second))
        assertEquals(listOf(first, second), found.element)
    }

    @Test
    fun hoverSearchesKeepTheNodesTheirRulesName() {
        // Three nodes with the three flag pairs these cases use. The variable names follow the
        // comments below.
        val outer = j(n = true, o = true)
        val inBounds = j(n = false, o = true)
        val outside = j(n = true, o = false)

        // kind 1: the first node in bounds, replaced only by an overriding one in bounds
        val ancestor = Ref.ObjectRef<Any?>()
        // A new collector is made for each node and all share one holder. Visiting in the order
        // inBounds, outside, outer leaves outer as the result.
        listOf(inBounds, outside, outer).forEach { TraversalCollector(ancestor, 1)(it) }
        assertSame(outer, ancestor.element)

        // kind 2: the last node in bounds; an overriding one's subtree is skipped
        val descendant = Ref.ObjectRef<Any?>()
        assertEquals(TraverseDescendantsAction.SkipSubtreeAndContinueTraversal, TraversalCollector(descendant, 2)(outer))
        // The outside node lets traversal continue and does not replace the result already held.
        assertEquals(TraverseDescendantsAction.ContinueTraversal, TraversalCollector(descendant, 2)(outside))
        assertSame(outer, descendant.element)

        // kind 3: the last node that both overrides and is in bounds
        val overriding = Ref.ObjectRef<Any?>()
        // outer is visited first, and neither later node replaces it.
        listOf(outer, inBounds, outside).forEach { TraversalCollector(overriding, 3)(it) }
        assertSame(outer, overriding.element)
    }
}

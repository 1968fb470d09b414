@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

// Stand-in for compose-ui's node-walk helpers (private in DelegatableNode.kt), as the copied focus
// invalidation pass calls them: pop the last node of a walk stack, and queue the head nodes of a
// node's layout children; and a node's aggregate child kind set (internal).
package node

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.requireLayoutNode
import vector.GrowableArray

object FocusModifierResolver {
    fun pop(stack: GrowableArray?): Modifier.Node? =
        if (stack == null || stack.size == 0) null else stack.removeAt(stack.size - 1) as Modifier.Node

    fun addChildren(branches: GrowableArray, node: Modifier.Node) {
        val children = node.requireLayoutNode()._children
        for (i in children.size - 1 downTo 0) {
            branches.add(children[i].nodes.head)
        }
    }
}

val Modifier.Node.childKindSet: Int get() = aggregateChildKindSet

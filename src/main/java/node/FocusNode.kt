package node

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.findNearestAncestor
import androidx.compose.ui.node.requireLayoutCoordinates
import datasource.ViewRectParent

/** A modifier node (compose-ui's DelegatableNode) whose area is brought into view. */
typealias FocusNode = DelegatableNode

/** The node's layout coordinates; throws when it is not placed. */
fun FocusNode.focusOwnerOf(): LayoutCoordinates = requireLayoutCoordinates()

/** The nearest ancestor under [key] that brings children into view, or null. */
fun FocusNode.findLocal(key: Any?): ViewRectParent? = findNearestAncestor(key) as? ViewRectParent

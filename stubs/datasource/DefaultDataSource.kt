package datasource

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requireView

/**
 * Stands in for compose-foundation's internal Android default BringIntoViewParent: with no parent
 * in the node tree, the rectangle is handed to the node's view (requestRectangleOnScreen).
 */
class DefaultDataSource(private val node: DelegatableNode) : ViewRectParent {
    override suspend fun awaitData(focusOwner: LayoutCoordinates, dispatcher: () -> Rect?) {
        val rect = dispatcher()?.translate(focusOwner.positionInRoot()) ?: return
        node.requireView().requestRectangleOnScreen(
            android.graphics.Rect(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt()),
            false,
        )
    }
}

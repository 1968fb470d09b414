package datasource

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

/** A parent that brings a child's rectangle ([dispatcher], in the child's [focusOwner] coordinates) into view. */
fun interface ViewRectParent {
    suspend fun awaitData(focusOwner: LayoutCoordinates, dispatcher: () -> Rect?)
}

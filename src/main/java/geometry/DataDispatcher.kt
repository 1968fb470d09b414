package geometry

/** A rectangle in a node's own coordinates (compose-ui's Rect), the area to bring into view. */
typealias DataDispatcher = androidx.compose.ui.geometry.Rect

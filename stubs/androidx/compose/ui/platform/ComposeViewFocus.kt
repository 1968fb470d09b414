@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

// Stand-in for AndroidComposeView.onFetchFocusRect (private in compose-ui): the focus owner's
// focus rect while the view is focused, else the bounds of the focused view inside it.
package androidx.compose.ui.platform

import androidx.compose.ui.focus.calculateBoundingRect
import androidx.compose.ui.geometry.Rect

fun AndroidComposeView.fetchFocusRect(): Rect? =
    if (isFocused) focusOwner.getFocusRect() else findFocus()?.calculateBoundingRect()

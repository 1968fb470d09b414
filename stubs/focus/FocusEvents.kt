@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

// Reaches compose-ui's focus-event helpers (internal to the library) under the names the copied
// invalidation pass calls: an event node's combined state, a target's event refresh, and a
// target's current focus state.
package focus

import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.getFocusState
import androidx.compose.ui.focus.refreshFocusEventNodes

object FocusEvents {
    fun combinedState(node: FocusEventModifierNode): FocusState = node.getFocusState()

    fun refresh(target: FocusTargetNode) = target.refreshFocusEventNodes()
}

fun FocusTargetNode.currentFocusState(): FocusStateImpl = focusState

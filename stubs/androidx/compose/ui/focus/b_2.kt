@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

// Stand-in for FocusOwnerImpl's root focus node (f) and its clear-focus-for-owner callback (c),
// private in compose-ui, as the copy of its owner-focus-state check (PlayerActionDispatcher kind 6)
// reads them.
package androidx.compose.ui.focus

@Suppress("ClassName")
class b_2(@JvmField val f: FocusTargetNode, @JvmField val c: () -> Unit)

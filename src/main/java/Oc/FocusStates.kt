@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package Oc

/** compose-ui's FocusState (what a focus change passes) under its short name. */
typealias k_2 = androidx.compose.ui.focus.FocusState

/** compose-ui's FocusStateImpl (Active, ActiveParent, Captured, Inactive) under its short name. */
typealias b_2 = androidx.compose.ui.focus.FocusStateImpl

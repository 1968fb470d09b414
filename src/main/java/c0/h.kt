@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package c0

/** compose-ui's FocusDirection under its short name. */
typealias h = androidx.compose.ui.focus.FocusDirection

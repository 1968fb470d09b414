@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package c0

/** compose-ui's FocusRequester under its short name. */
typealias n_2 = androidx.compose.ui.focus.FocusRequester

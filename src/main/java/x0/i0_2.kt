@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package x0

/** compose-ui's SoftwareKeyboardController under its short name. */
typealias i0_2 = androidx.compose.ui.platform.SoftwareKeyboardController

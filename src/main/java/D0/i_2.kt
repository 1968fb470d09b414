@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package D0

/** compose-ui's SemanticsActions under its short name. */
typealias i_2 = androidx.compose.ui.semantics.SemanticsActions

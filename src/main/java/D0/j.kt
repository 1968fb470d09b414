@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package D0

/** compose-ui's SemanticsPropertyReceiver under its short name. */
typealias j = androidx.compose.ui.semantics.SemanticsPropertyReceiver

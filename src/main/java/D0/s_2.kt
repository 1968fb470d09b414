@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package D0

/** compose-ui's SemanticsProperties under its short name. */
typealias s_2 = androidx.compose.ui.semantics.SemanticsProperties

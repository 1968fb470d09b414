@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package X

/** compose-ui's Modifier under its short name. */
typealias p_2 = androidx.compose.ui.Modifier

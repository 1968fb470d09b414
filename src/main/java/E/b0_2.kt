@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package E

/** foundation's text-field state (LegacyTextFieldState) under its short name. */
typealias b0_2 = androidx.compose.foundation.text.LegacyTextFieldState

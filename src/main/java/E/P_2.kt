@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package E

/** foundation's text-field HandleState under its short name. */
typealias P_2 = androidx.compose.foundation.text.HandleState

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package L0

/** compose-ui-text's TransformedText under its short name. */
typealias E_2 = androidx.compose.ui.text.input.TransformedText

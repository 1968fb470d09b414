@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package L0

/** compose-ui-text's TextFieldValue under its short name. */
typealias x_2 = androidx.compose.ui.text.input.TextFieldValue

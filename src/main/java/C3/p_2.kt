@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package C3

/** compose-ui-text's OffsetMapping under its short name. */
typealias p_2 = androidx.compose.ui.text.input.OffsetMapping

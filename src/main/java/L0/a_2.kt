@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package L0

/** compose-ui-text's CommitTextCommand under its short name. */
typealias a_2 = androidx.compose.ui.text.input.CommitTextCommand

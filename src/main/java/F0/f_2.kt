@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package F0

/** compose-ui-text's AnnotatedString under its short name. */
typealias f_2 = androidx.compose.ui.text.AnnotatedString

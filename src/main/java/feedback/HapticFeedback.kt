@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package feedback

/** compose-ui-text's OffsetMapping (perform maps a shown offset back to the text) under the name the text field's tap handler uses. */
typealias HapticFeedback = androidx.compose.ui.text.input.OffsetMapping

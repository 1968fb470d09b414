@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package textinput

/** compose-ui-text's TextFieldValue under the name the text field's tap handler uses. */
typealias TextValue = androidx.compose.ui.text.input.TextFieldValue

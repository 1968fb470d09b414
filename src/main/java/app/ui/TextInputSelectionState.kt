@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package app.ui

/** foundation's text-field state (LegacyTextFieldState) under the name the text field's tap handler uses. */
typealias TextInputSelectionState = androidx.compose.foundation.text.LegacyTextFieldState

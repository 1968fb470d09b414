@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package app.ui

/** foundation's text-field HandleState under the name the text field's tap handler uses. */
typealias Sized = androidx.compose.foundation.text.HandleState

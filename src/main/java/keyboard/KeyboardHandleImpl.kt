@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package keyboard

/** compose-ui's SoftwareKeyboardController under the name the text field's tap handler uses. */
typealias KeyboardHandleImpl = androidx.compose.ui.platform.SoftwareKeyboardController

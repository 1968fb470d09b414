@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package focus

/** compose-ui's FocusRequester (request asks for focus) under the name the text field's tap handler uses. */
typealias PointerEventHandle = androidx.compose.ui.focus.FocusRequester

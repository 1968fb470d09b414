@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package focus

/** compose-ui's FocusRequester (its Default stands for the default request) under the name the text field's tap handler uses. */
typealias PointerEventKind = androidx.compose.ui.focus.FocusRequester

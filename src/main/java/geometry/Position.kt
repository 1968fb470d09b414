@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package geometry

/** compose-ui's Offset under the name the text field's tap handler uses. */
typealias Position = androidx.compose.ui.geometry.Offset

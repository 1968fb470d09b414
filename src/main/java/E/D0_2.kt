@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE")

package E

/** foundation's text-field scroller position under its short name. */
typealias D0_2 = androidx.compose.foundation.text.TextFieldScrollerPosition

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package u

/** foundation's ContextMenuColors under its short name. */
typealias b_2 = androidx.compose.foundation.contextmenu.ContextMenuColors

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package I

/** foundation's text-field selection manager (copy, cut, paste, select all, toolbar) under its short name. */
typealias N_2 = androidx.compose.foundation.text.selection.TextFieldSelectionManager

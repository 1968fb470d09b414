@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package selection

/** foundation's TextFieldSelectionManager (start ends the selection at the tap) under the name the text field's tap handler uses. */
typealias SelectionStarter = androidx.compose.foundation.text.selection.TextFieldSelectionManager

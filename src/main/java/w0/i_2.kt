@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "OPT_IN_USAGE", "OPT_IN_USAGE_ERROR")

package w0

import androidx.compose.ui.node.ComposeUiNode

/** compose-ui's ComposeUiNode companion (the layout node's constructor and setters) under its short name. */
object i_2 {
    @JvmField
    val b = ComposeUiNode.Constructor

    @JvmField
    val c = ComposeUiNode.SetModifier

    @JvmField
    val d = ComposeUiNode.SetResolvedCompositionLocals

    @JvmField
    val e = ComposeUiNode.SetMeasurePolicy

    @JvmField
    val f = ComposeUiNode.SetCompositeKeyHash
}

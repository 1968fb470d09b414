@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import androidx.collection.MutableObjectList
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.RippleNode
import kotlinx.coroutines.CoroutineScope

/**
 * The members of material-ripple's [RippleNode] that its interaction collector (copied in
 * [ResumableAction] kind 4) reads: private in the library, reached through the accessors it
 * compiles for its own collector.
 */
internal object RippleNodeCalls {
    private fun call(name: String, vararg args: Any?): Any? =
        RippleNode::class.java.declaredMethods.first { it.name == name }.invoke(null, *args)

    fun hasValidSize(node: RippleNode): Boolean = call("access\$getHasValidSize\$p", node) as Boolean

    fun handlePressInteraction(node: RippleNode, interaction: PressInteraction) {
        call("access\$handlePressInteraction", node, interaction)
    }

    @Suppress("UNCHECKED_CAST")
    fun pendingInteractions(node: RippleNode): MutableObjectList<PressInteraction> =
        call("access\$getPendingInteractions\$p", node) as MutableObjectList<PressInteraction>

    fun updateStateLayer(node: RippleNode, interaction: Interaction, scope: CoroutineScope) {
        call("access\$updateStateLayer", node, interaction, scope)
    }
}

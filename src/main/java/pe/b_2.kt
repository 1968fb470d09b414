@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package pe

import androidx.compose.runtime.Composer
import androidx.compose.ui.node.ComposeUiNode

/** The layout's set-compositeKeyHash step, as the compiler outlined it from Layout's inlined body. */
object b_2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun o(hash: Int, composer: Composer, value: Int, block: ComposeUiNode.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, block)
    }
}

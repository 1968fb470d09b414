@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package A

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.ui.text.input.ImeOptions

/** foundation's text-field onImeAction semantics action (kind 3): performs the field's IME action. */
class t_2(val state: LegacyTextFieldState, val kind: Int, val options: ImeOptions) : () -> Boolean {
    override fun invoke(): Boolean {
        state.onImeActionPerformed.invoke(options.imeAction)
        return true
    }
}

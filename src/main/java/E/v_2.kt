@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package E

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteAllCommand
import androidx.compose.ui.text.input.TextFieldValue

/**
 * foundation's text-field semantics lambdas over its state: kind 2 hands the field's last layout to
 * getTextLayoutResult (false without one); the semantics form is setText, which replaces the whole
 * text and puts the cursor at its end.
 */
class v_2(val state: LegacyTextFieldState, val kind: Int) : (Any?) -> Boolean {

    constructor(state: LegacyTextFieldState, @Suppress("UNUSED_PARAMETER") semantics: SemanticsPropertyReceiver) : this(state, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Boolean = when (kind) {
        2 -> {
            val layout = state.layoutResult
            if (layout != null) (arg as MutableList<TextLayoutResult>).add(layout.value)
            layout != null
        }
        else -> {
            val text = arg as AnnotatedString
            val session = state.inputSession
            if (session != null) {
                val newValue = state.processor.apply(listOf(DeleteAllCommand(), CommitTextCommand(text, 1)))
                session.updateState(null, newValue)
                state.onValueChange.invoke(newValue)
            } else {
                state.onValueChange.invoke(TextFieldValue(text.text, TextRange(text.text.length)))
            }
            true
        }
    }
}

package L0

import androidx.compose.ui.text.input.ImeAction

/** compose-ui-text's ImeAction, boxed for a semantics value, under its short name. */
object l_2 {
    operator fun invoke(action: ImeAction): ImeAction = action
}

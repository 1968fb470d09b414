package w7

import androidx.compose.ui.text.TextRange

/** compose-ui-text's TextRange(start, end) factory under its short name. */
object a_2 {
    fun a(start: Int, end: Int): TextRange = TextRange(start, end)
}

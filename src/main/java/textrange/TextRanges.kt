package textrange

import androidx.compose.ui.text.TextRange

/** compose-ui-text's TextRange(start, end) under the name the tap handler uses. */
fun textRange(start: Int, end: Int): TextRange = TextRange(start, end)

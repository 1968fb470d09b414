package D0

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.getTextLayoutResult
import androidx.compose.ui.text.TextLayoutResult

/** compose-ui's semantics property setters (SemanticsPropertiesKt) under their short names. */
object u_2 {
    fun c(receiver: SemanticsPropertyReceiver, action: (MutableList<TextLayoutResult>) -> Boolean) =
        receiver.getTextLayoutResult(action = action)
}

package F0

import androidx.compose.ui.text.TextRange

/** compose-ui-text's TextRange read from its packed Long (start high, end low) under its short name. */
object G_2 {
    operator fun invoke(packed: Long): TextRange = TextRange((packed shr 32).toInt(), (packed and 0xFFFFFFFFL).toInt())

    /** Whether the packed range is collapsed (start == end). */
    fun b(packed: Long): Boolean = invoke(packed).collapsed
}

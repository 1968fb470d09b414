package y

import androidx.compose.foundation.layout.Arrangement

/** compose-foundation's Arrangement under its short name. */
object j {
    /** Arrangement.Start, a Row's default horizontal arrangement. */
    @JvmField
    val a: Arrangement.Horizontal = Arrangement.Start
}

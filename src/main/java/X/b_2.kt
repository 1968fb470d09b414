package X

import androidx.compose.ui.Alignment

/**
 * compose-ui's Alignment companion under its short name, its alignments lettered in their declared
 * order (a TopStart … j Top): the one the lowered code reads.
 */
object b_2 {
    /** Alignment.Top, a Row's default vertical alignment. */
    @JvmField
    val j: Alignment.Vertical = Alignment.Top
}

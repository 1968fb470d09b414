package q7

import androidx.compose.ui.unit.IntOffset

/** Compose's IntOffset builder under the short name the grid's items call it by. */
object e_2 {
    fun a(x: Int, y: Int): IntOffset = IntOffset(x, y)
}

package S0

import androidx.compose.ui.unit.IntOffset

/** The offset [offset] as a value (IntOffset's box). */
fun h(offset: IntOffset): IntOffset = offset

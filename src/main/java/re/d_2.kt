@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package re

import androidx.compose.ui.unit.sp

/** A size in sp as Compose packs it (a TextUnit's value), as TextStyles builds its styles. */
object d_2 {
    @JvmStatic
    fun l(value: Int): Long = value.sp.packedValue
}

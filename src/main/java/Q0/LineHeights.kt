package Q0

import androidx.compose.ui.text.style.LineHeightStyle

/** Line-height trims, as TextStyles names them: a = none (the line height is kept at both ends). */
class d_2(val trim: LineHeightStyle.Trim) {
    companion object {
        @JvmField
        val a = d_2(LineHeightStyle.Trim.None)
    }
}

/** A line-height style (kind 0: the text centred in its line) with its trim, as TextStyles shares it. */
class e_2(@JvmField val kind: Int, trim: d_2) {
    @JvmField
    val style = LineHeightStyle(LineHeightStyle.Alignment.Center, trim.trim)
}

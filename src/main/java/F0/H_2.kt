@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package F0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * A text style as TextStyles builds it in lowered form: colour (0 for unspecified), font size,
 * weight, letter spacing, line height (packed sp) and line-height style; the int before the line
 * height and the mask are the lowered call's own.
 */
class H_2(
    color: Long,
    fontSize: Long,
    fontWeight: FontWeight,
    letterSpacing: Long,
    flags: Int,
    lineHeight: Long,
    lineHeightStyle: Q0.e_2,
    mask: Int,
) {
    @JvmField
    val style = TextStyle(
        color = if (color == 0L) Color.Unspecified else Color(color.toULong()),
        fontSize = TextUnit(fontSize),
        fontWeight = fontWeight,
        letterSpacing = TextUnit(letterSpacing),
        lineHeight = TextUnit(lineHeight),
        lineHeightStyle = lineHeightStyle.style,
    )
}

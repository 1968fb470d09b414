package measuring

import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density

/**
 * Java entry to Compose's Paragraph(text, style, constraints, density, fontFamilyResolver, …):
 * lays out [text] in at most [maxLines] lines without ellipsis. [spanStyles] null means none; the
 * defaults mask of the compiled call is accepted and not needed.
 */
object ParagraphFactory {
    @JvmStatic
    fun create(
        text: String,
        style: TextStyle,
        constraints: Long,
        density: Density,
        fontFamilyResolver: FontFamily.Resolver,
        spanStyles: List<androidx.compose.ui.text.AnnotatedString.Range<androidx.compose.ui.text.SpanStyle>>?,
        maxLines: Int,
        @Suppress("UNUSED_PARAMETER") defaults: Int,
    ): Paragraph = Paragraph(
        text = text,
        style = style,
        constraints = Constraints(constraints),
        density = density,
        fontFamilyResolver = fontFamilyResolver,
        spanStyles = spanStyles ?: emptyList(),
        maxLines = maxLines,
        ellipsis = false,
    )
}

/*
 * Checks several text jobs under native graphics. ParagraphMeasurer's getOffsetForLine turns a
 * packed Constraints value into one whose minimum height fits a given number of lines, capped at
 * the maximum height. StyledTextPaint carries Compose decoration, brush, draw style and shadow
 * into the platform Paint fields. KeyEventView passes pre-IME keys only to a listener that has
 * been set. PlaceholderSpan measures as zero width while keeping the paint's metrics, and
 * PaintBreakFinder steps over a surrogate pair as one.
 */
package app.text

import android.graphics.Paint
import android.view.KeyEvent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp
import app.text.layout.ParagraphMeasurer
import app.text.style.StyledTextPaint
import app.textfield.KeyEventView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import text.spans.PlaceholderSpan

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextStyleJobsTest {

    @Test
    fun minLinesRaiseTheMinimumHeightUpToTheMaximum() {
        val measurer = ParagraphMeasurer(
            LayoutDirection.Ltr, TextStyle(fontSize = 20.sp), Density(1f),
            createFontFamilyResolver(RuntimeEnvironment.getApplication()),
        )
        // .value is the packed long form that the measurer takes and returns.
        val given = Constraints(minWidth = 5, maxWidth = 300, minHeight = 7, maxHeight = 1000).value
        // For one line the given value comes back unchanged.
        assertEquals(given, measurer.getOffsetForLine(1, given))
        // After the call, these two fields hold the measurements the three-line formula below
        // uses, and both must be positive.
        val one = measurer.baseWidth
        val step = measurer.widthStep
        assertTrue(one > 0f && step > 0f)
        val three = Constraints(measurer.getOffsetForLine(3, given))
        // Three lines need the first measurement plus two steps, rounded; for instance, 24 and 23
        // would give 70.
        assertEquals(Math.round(one + 2 * step), three.minHeight)
        // Only the minimum height changes; both width bounds and the maximum height are kept.
        assertEquals(5, three.minWidth)
        assertEquals(300, three.maxWidth)
        assertEquals(1000, three.maxHeight)
        val capped = Constraints(measurer.getOffsetForLine(500, given))
        // 500 lines would far exceed 1000, so the minimum height stops at the maximum.
        assertEquals(1000, capped.minHeight)
    }

    @Test
    fun composeStylesReachTheTextPaint() {
        val paint = StyledTextPaint(0)
        // Combined decorations set both paint flags. A later null leaves them as they were, and
        // None clears both.
        paint.setDecorationStyle(TextDecoration.Underline + TextDecoration.LineThrough)
        assertTrue(paint.isUnderlineText && paint.isStrikeThruText)
        paint.setDecorationStyle(null)
        assertTrue(paint.isUnderlineText)
        paint.setDecorationStyle(TextDecoration.None)
        assertFalse(paint.isUnderlineText || paint.isStrikeThruText)

        paint.setBrush(SolidColor(Color.Red), Size(10f, 10f), 0.5f)
        // Alpha 0.5 of 255 is 127.5, which rounds to 128 on the solid red.
        assertEquals(android.graphics.Color.argb(128, 255, 0, 0), (paint as Paint).color)

        // Stroke sets the style, width and cap; Fill puts the style back to FILL.
        paint.setDrawStyle(Stroke(width = 3f, cap = StrokeCap.Round))
        assertEquals(Paint.Style.STROKE, paint.style)
        assertEquals(3f, paint.strokeWidth, 0f)
        assertEquals(Paint.Cap.ROUND, paint.strokeCap)
        paint.setDrawStyle(Fill)
        assertEquals(Paint.Style.FILL, paint.style)

        // The shadow's blur radius becomes the paint's shadow layer radius, and Shadow.None clears
        // it to 0.
        paint.setShadowStyle(Shadow(Color.Blue, blurRadius = 4f))
        assertEquals(4f, paint.shadowLayerRadius, 0f)
        paint.setShadowStyle(Shadow.None)
        assertEquals(0f, paint.shadowLayerRadius, 0f)
    }

    @Test
    fun keyNodeHandsKeysToItsListenersOnly() {
        val node = KeyEventView()
        val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)
        // With no listener set, the key is not consumed.
        assertFalse(node.onKeyPreIme(event))
        var seen: KeyEvent? = null
        // The listener receives a wrapper whose nativeKeyEvent is the same event, and its true
        // return makes onKeyPreIme return true.
        node.keyEventListener = { seen = it.nativeKeyEvent; true }
        assertTrue(node.onKeyPreIme(event))
        assertEquals(event, seen)
        // onKeyEvent does not reach the pre-IME listener and returns false.
        assertFalse(node.onKeyEvent(event))
    }

    @Test
    fun placeholderSpanTakesNoRoomAndKeepsThePaintsMetrics() {
        val span = PlaceholderSpan()
        // Reading height before any measuring throws IllegalStateException.
        assertTrue(runCatching { span.height }.exceptionOrNull() is IllegalStateException)
        val paint = Paint().apply { textSize = 30f }
        val fm = Paint.FontMetricsInt()
        // getSize reports zero width and fills fm with the paint's own ascent and descent, after
        // which height reads 0.
        assertEquals(0, span.getSize(paint, "ab", 0, 1, fm))
        assertEquals(paint.fontMetricsInt.ascent, fm.ascent)
        assertEquals(paint.fontMetricsInt.descent, fm.descent)
        assertEquals(0, span.height)
    }

    @Test
    fun paintCursorsStepOverWholeGraphemes() {
        // This is the same text as in the CharacterBreakFinder checks: the pair at 1 and 2 is
        // stepped over whole.
        val finder = app.text.segment.PaintBreakFinder("a\uD83D\uDE00b", android.text.TextPaint())
        assertEquals(3, finder.nextEndBoundary(1))
        assertEquals(1, finder.previousStartBoundary(3))
    }
}

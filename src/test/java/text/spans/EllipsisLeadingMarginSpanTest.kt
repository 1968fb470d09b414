package text.spans

import android.graphics.Canvas
import android.text.Layout
import android.text.TextPaint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EllipsisLeadingMarginSpanTest {

    /** Two lines of width 100; the last one starts 20 left of zero and is ellipsized where x is 60. */
    private class Ellipsized(paint: TextPaint) : Layout("abcdefghij", paint, 100, Alignment.ALIGN_NORMAL, 1f, 0f) {
        override fun getLineCount() = 2
        override fun getLineForOffset(offset: Int) = if (offset < 5) 0 else 1
        override fun getLineStart(line: Int) = line * 5
        override fun getLineLeft(line: Int) = -20f
        override fun getPrimaryHorizontal(offset: Int) = 60f
        override fun getParagraphDirection(line: Int) = DIR_LEFT_TO_RIGHT
        override fun getEllipsisStart(line: Int) = 3
        override fun getEllipsisCount(line: Int) = 2
        override fun getLineTop(line: Int) = line * 10
        override fun getLineDescent(line: Int) = 2
        override fun getLineContainsTab(line: Int) = false
        override fun getLineDirections(line: Int): Directions? = null
        override fun getTopPadding() = 0
        override fun getBottomPadding() = 0
    }

    @Test
    fun onlyTheEllipsizedLastLineIsShifted() {
        val paint = TextPaint()
        val layout = Ellipsized(paint)
        val shifts = ArrayList<Float>()
        val canvas = object : Canvas() {
            override fun translate(dx: Float, dy: Float) { shifts.add(dx) }
        }
        val span = EllipsisLeadingMarginSpan()
        span.drawLeadingMargin(canvas, paint, 0, 1, 0, 0, 0, layout.text, 0, 5, true, layout)
        assertEquals(emptyList<Float>(), shifts)
        span.drawLeadingMargin(canvas, paint, 0, 1, 0, 0, 0, layout.text, 5, 10, true, layout)
        // The layout gives a line left of -20, a width of 100 and an ellipsis x of 60, which is 80
        // from that left edge. The expected dx is therefore 20 + 100 - 80 minus the measured width
        // of "…".
        assertEquals(listOf(20f + 100f - 80f - paint.measureText("…")), shifts)
        assertEquals(0, span.getLeadingMargin(true))
    }
}

/*
 * Checks three text helpers. FontScaleConverter maps sizes through a paired table with linear
 * interpolation between entries, in both directions. CharacterBreakFinder reports boundaries that
 * never split a surrogate pair, including when a Layout asks for a rect's range through
 * SegmentFinderAdapter. getAvatarUrl picks a radio stream's full image over its small one.
 */
package app.text

import android.net.Uri
import app.text.segment.BoundaryFinder
import app.text.segment.CharacterBreakFinder
import app.text.segment.SegmentFinderAdapter
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import app.textfield.getAvatarUrl
import fmradio.FmRadioStream
import font.scale.FontScaleConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class TextRulesTest {

    @Test
    fun fontScaleInterpolatesItsTableBothWays() {
        // Table from sp 8, 10 and 20 to dp 8, 12 and 20.
        val converter = FontScaleConverter(floatArrayOf(8f, 10f, 20f), floatArrayOf(8f, 12f, 20f))
        assertEquals(12f, converter.spToDp(10f), 0f)
        // 15 sp lies halfway between 10 and 20, so it maps halfway between 12 and 20, to 16; the
        // reverse maps 16 dp back to 15 sp.
        assertEquals(16f, converter.spToDp(15f), 0.001f)
        assertEquals(15f, converter.dpToSp(16f), 0.001f)
        // Outside the table, whose ends map 8 to 8 and 20 to 20, both 4 and 40 come back
        // unchanged.
        assertEquals(4f, converter.spToDp(4f), 0.001f)
        assertEquals(40f, converter.spToDp(40f), 0.001f)
        // A negative size is mapped by its magnitude with the sign put back, so -10 becomes -12.
        assertEquals(-12f, converter.spToDp(-10f), 0f)
        // A one-entry table paired with an empty one is refused with IllegalArgumentException.
        assertTrue(runCatching { FontScaleConverter(floatArrayOf(1f), floatArrayOf()) }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun graphemeBoundariesKeepSurrogatePairsWhole() {
        // a sits at 0, the pair at 1 and 2, and b at 3, so boundaries fall at 0, 1, 3 and 4.
        val finder: BoundaryFinder = CharacterBreakFinder("a\uD83D\uDE00b")
        assertEquals(3, finder.nextEndBoundary(1))
        assertEquals(1, finder.nextStartBoundary(0))
        // -1 means no boundary in that direction: no grapheme starts after offset 3.
        assertEquals(-1, finder.nextStartBoundary(3))
        assertEquals(1, finder.previousStartBoundary(3))
        // Before 3 the nearest end is 1, the end of a. Before 1 no grapheme ends, hence -1.
        assertEquals(1, finder.previousEndBoundary(3))
        assertEquals(-1, finder.previousEndBoundary(1))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLayoutsRangeForARectTakesWholeGraphemes() {
        val text = "a\uD83D\uDE00b"
        val paint = TextPaint().apply { textSize = 40f }
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, 1000).build()
        // The x positions of offsets 1 and 3 are the two edges of the pair.
        val emojiLeft = layout.getPrimaryHorizontal(1)
        val emojiRight = layout.getPrimaryHorizontal(3)
        // A rect over the emoji's left half only: the whole pair is the range, never half of it.
        val area = RectF(emojiLeft, 0f, (emojiLeft + emojiRight) / 2f, layout.height.toFloat())
        val finder = SegmentFinderAdapter(CharacterBreakFinder(text))
        assertEquals(listOf(1, 3), layout.getRangeForRect(area, finder, Layout.INCLUSION_STRATEGY_ANY_OVERLAP)!!.toList())
        // With CONTAINS_ALL, a rect from 0 to just past the emoji's right edge wholly holds a and
        // the emoji, giving 0 to 3, while b stays out.
        assertEquals(listOf(0, 3), layout.getRangeForRect(RectF(0f, 0f, emojiRight + 1f, layout.height.toFloat()), finder, Layout.INCLUSION_STRATEGY_CONTAINS_ALL)!!.toList())
    }

    @Test
    fun avatarUrlPrefersTheFullImage() {
        // Only the fifth argument, the full image, varies between the two streams.
        fun stream(full: String?) = FmRadioStream("jazz", "Jazz", Uri.EMPTY, "small", full, null, true, null, true, false, null, null, null)
        // Both calls pass 100; the result depends only on whether a full image is set.
        assertEquals("full", stream("full").getAvatarUrl(100))
        assertEquals("small", stream(null).getAvatarUrl(100))
    }
}

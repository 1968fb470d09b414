package app.text

import android.net.Uri
import app.text.segment.BoundaryFinder
import app.text.segment.CharacterBreakFinder
import app.textfield.getAvatarUrl
import fmradio.FmRadioStream
import font.scale.FontScaleConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextRulesTest {

    @Test
    fun fontScaleInterpolatesItsTableBothWays() {
        val converter = FontScaleConverter(floatArrayOf(8f, 10f, 20f), floatArrayOf(8f, 12f, 20f))
        assertEquals(12f, converter.spToDp(10f), 0f)
        assertEquals(16f, converter.spToDp(15f), 0.001f)
        assertEquals(15f, converter.dpToSp(16f), 0.001f)
        assertEquals(4f, converter.spToDp(4f), 0.001f)
        assertEquals(40f, converter.spToDp(40f), 0.001f)
        assertEquals(-12f, converter.spToDp(-10f), 0f)
        assertTrue(runCatching { FontScaleConverter(floatArrayOf(1f), floatArrayOf()) }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun graphemeBoundariesKeepSurrogatePairsWhole() {
        val finder: BoundaryFinder = CharacterBreakFinder("a\uD83D\uDE00b")
        assertEquals(3, finder.nextEndBoundary(1))
        assertEquals(1, finder.nextStartBoundary(0))
        assertEquals(-1, finder.nextStartBoundary(3))
        assertEquals(1, finder.previousStartBoundary(3))
        assertEquals(1, finder.previousEndBoundary(3))
        assertEquals(-1, finder.previousEndBoundary(1))
    }

    @Test
    fun avatarUrlPrefersTheFullImage() {
        fun stream(full: String?) = FmRadioStream("jazz", "Jazz", Uri.EMPTY, "small", full, null, true, null, true, false, null, null, null)
        assertEquals("full", stream("full").getAvatarUrl(100))
        assertEquals("small", stream(null).getAvatarUrl(100))
    }
}

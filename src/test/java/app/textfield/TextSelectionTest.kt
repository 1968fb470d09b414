package app.textfield

import androidx.compose.ui.text.style.ResolvedTextDirection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import selection.Anchor
import selection.OffsetMapper
import selection.TextLayoutMetrics
import selection.TextLayoutState
import selection.TextSelectionRequest

class TextSelectionTest {

    // "hello big world" on one line: words 0..5, 6..9, 10..15
    private val words = listOf(0 to 5, 6 to 9, 10 to 15)

    private val metrics = object : TextLayoutMetrics {
        override val lineCount = 1
        override fun lineForOffset(offset: Int) = 0
        override fun rangeForLine(offset: Int): Long {
            val (start, end) = words.first { offset <= it.second }
            return (start.toLong() shl 32) or end.toLong()
        }
        override fun layoutAt(line: Int) = ResolvedTextDirection.Ltr
        override fun lineStart(line: Int) = 0
        override fun lineEnd(line: Int) = 15
    }

    private val byWord = OffsetMapper { layout, offset -> layout.metrics.rangeForLine(offset) }

    private fun state(start: Int, end: Int, cursor: Int) = TextLayoutState(1L, start, end, cursor, metrics)

    @Test
    fun aSelectionGrowsToTheWordsItsHandlesAreIn() {
        val layout = state(start = 7, end = 11, cursor = -1)
        val selection = buildTextSelection(TextSelectionRequest(0, layout, isReversed = false), byWord)
        assertEquals(6, selection.start.offset)
        assertEquals(15, selection.end.offset)
        assertFalse(selection.reversed)

        // Crossed handles take the other half of each boundary.
        val crossed = buildTextSelection(TextSelectionRequest(1, state(start = 11, end = 7, cursor = -1), isReversed = false), byWord)
        assertEquals(15, crossed.start.offset)
        assertEquals(6, crossed.end.offset)
    }

    @Test
    fun theMovingHandleKeepsOrSnapsItsAnchorByItsRules() {
        val request = TextSelectionRequest(0, Unit, isReversed = false)
        val anchor = Anchor(ResolvedTextDirection.Ltr, 7, 1L)
        // The end handle has not left the previous one: the anchor stays.
        assertSame(anchor, resolveCursorOffset(request, state(start = 0, end = 7, cursor = 7), anchor))
        // Moving forward with the anchor inside its word: the raw offset.
        assertEquals(12, resolveCursorOffset(request, state(start = 0, end = 12, cursor = 8), anchor).offset)
        // Moving forward from an anchor on a word's edge: snapped to the word's nearer end.
        val onEdge = Anchor(ResolvedTextDirection.Ltr, 6, 1L)
        assertEquals(15, resolveCursorOffset(request, state(start = 0, end = 13, cursor = 8), onEdge).offset)
        // An anchor of another selectable is always resolved again.
        assertEquals(10, resolveCursorOffset(request, state(start = 0, end = 11, cursor = 11), anchor.copy(packed = 2L)).offset)
    }
}

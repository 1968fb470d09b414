package selection

import androidx.compose.ui.text.style.ResolvedTextDirection

/*
 * Stand-ins for compose-foundation's internal text-selection types, as app.textfield.TextFieldKt's
 * copies of its selection adjustment call them: Anchor is Selection.AnchorInfo (direction, offset,
 * selectable id), SelectionPair is Selection, OffsetMapper a BoundaryFunction, TextSelectionRequest
 * a SelectionLayout and TextLayoutState its SelectableInfo.
 */

data class Anchor(val line: ResolvedTextDirection, val offset: Int, val packed: Long)

data class SelectionPair(val start: Anchor, val end: Anchor, val reversed: Boolean)

/** The boundary around [offset], its start in the high and its end in the low 32 bits. */
fun interface OffsetMapper {
    fun map(layout: TextLayoutState, offset: Int): Long
}

/** [kind] is the cross status (1: the handles crossed); [isReversed] whether the start handle moves. */
class TextSelectionRequest(private val crossStatus: Int, val layout: Any, val isReversed: Boolean) {
    fun kind(): Int = crossStatus
}

/** The text layout's queries the selection reads (TextLayoutResult's); [rangeForLine] is the word boundary at an offset, packed. */
interface TextLayoutMetrics {
    val lineCount: Int
    fun lineForOffset(offset: Int): Int
    fun rangeForLine(offset: Int): Long
    fun layoutAt(line: Int): ResolvedTextDirection
    fun lineStart(line: Int): Int
    fun lineEnd(line: Int): Int
}

/** One selectable's handles: [cursor] is the previous handle offset (-1: none). */
class TextLayoutState(
    val selectableId: Long,
    val startOffset: Int,
    val endOffset: Int,
    val cursor: Int,
    val metrics: TextLayoutMetrics,
) {
    fun anchorAt(offset: Int) = Anchor(metrics.layoutAt(offset), offset, selectableId)

    /** Snaps [offset] to the word around it on [targetLine] (foundation's snapToWordBoundary). */
    fun resolveCursorAnchor(offset: Int, otherOffset: Int, textSelectionRequest: TextSelectionRequest, targetLine: Int): Anchor {
        val word = metrics.rangeForLine(offset)
        val wordStart = (word shr 32).toInt()
        val wordEnd = (word and 0xffffffffL).toInt()
        val lastLine = metrics.lineCount - 1
        // A word that runs onto another line is cut at this line's start or end.
        val start = when {
            metrics.lineForOffset(wordStart) == targetLine -> wordStart
            targetLine > lastLine -> metrics.lineStart(lastLine)
            else -> metrics.lineStart(targetLine)
        }
        val end = when {
            metrics.lineForOffset(wordEnd) == targetLine -> wordEnd
            targetLine > lastLine -> metrics.lineEnd(lastLine)
            else -> metrics.lineEnd(targetLine)
        }
        // A bound on the other handle would leave the selection empty.
        if (start == otherOffset) return anchorAt(end)
        if (end == otherOffset) return anchorAt(start)
        val threshold = (start + end) / 2
        val crossed = textSelectionRequest.kind() == 1
        return if (textSelectionRequest.isReversed xor crossed) {
            anchorAt(if (offset <= threshold) start else end)
        } else {
            anchorAt(if (offset >= threshold) end else start)
        }
    }
}

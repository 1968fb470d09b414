package text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import app.ui2.ComposeHelpers

/**
 * A [LeadingMarginSpan] without a margin that shifts an ellipsized last line by its left and right
 * ellipsis offsets.
 */
internal class EllipsisLeadingMarginSpan : LeadingMarginSpan {

	/**
	 * Zero margin leaves the text unindented, so only the drawing is shifted.
	 */
	override fun getLeadingMargin(first: Boolean): Int = 0

	override fun drawLeadingMargin(
		canvas: Canvas?,
		paint: Paint?,
		x: Int,
		dir: Int,
		top: Int,
		baseline: Int,
		bottom: Int,
		text: CharSequence?,
		start: Int,
		end: Int,
		first: Boolean,
		layout: Layout?
	) {
		if (layout != null && paint != null) {
			// The paragraph's start offset gives the line being drawn.
			val line = layout.getLineForOffset(start)
			// Only the last line is checked for an ellipsis.
			if (line == layout.lineCount - 1) {
				val ellipsisCount = layout.getEllipsisCount(line)
				if (ellipsisCount > 0) {
					val start = ComposeHelpers.getEllipsisLeftOffset(layout, line, paint)
					// The shift is the sum of both offsets: 12f left plus 3f right moves the line
					// by 15f.
					val end = start + ComposeHelpers.getEllipsisRightOffset(layout, line, paint)
					if (end != 0f) {
						canvas!!.translate(end, 0f)
					}
				}
			}
		}
	}
}

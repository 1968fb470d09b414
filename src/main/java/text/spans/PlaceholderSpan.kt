/*
 * Reports zero width and draws nothing, yet copies the paint's font metrics into the line metrics,
 * so the span holds a line's height without visible content. getSize must run before height or
 * width are read, because it sets laidOut.
 */
package text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import android.text.style.ReplacementSpan
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * A [ReplacementSpan] that draws nothing, takes no width and reports the paint's font metrics as
 * the line metrics.
 */
internal class PlaceholderSpan() : ReplacementSpan() {

	public var laidOut = false
		get() = field

	lateinit var fontMetrics: FontMetricsInt

	var height: Int = 0
		get() {
			// Reading before getSize has run throws IllegalStateException.
			check(laidOut) { "PlaceholderSpan is not laid out yet." }
			return field
		}
		private set

	private var width: Int = 0
		get() {
			check(laidOut) { "PlaceholderSpan is not laid out yet." }
			return field
		}

	override fun draw(
		canvas: Canvas,
		text: CharSequence?,
		start: Int,
		end: Int,
		x: Float,
		top: Int,
		y: Int,
		bottom: Int,
		paint: Paint
	) {}

	override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: FontMetricsInt?): Int {
		laidOut = true

		val heightInPixels = paint.textSize
		fontMetrics = paint.fontMetricsInt
		// Throws IllegalArgumentException when descent does not exceed ascent, before width,
		// height or fm are written.
		require(fontMetrics.descent > fontMetrics.ascent) {
			"Invalid fontMetrics: line height can not be negative."
		}

		width = ceil(0f).toInt()
		height = ceil(0f).toInt()

		// When fm is null, only this span's own fields are updated.
		fm?.also {
			it.ascent = fontMetrics.ascent
			it.descent = fontMetrics.descent
			it.leading = fontMetrics.leading

			// Keep at least the placeholder height above the baseline.
			it.apply {
				if (ascent > -height) {
					ascent = -height
				}
				// top and bottom widen to cover the ascent and descent, e.g. top -25 with ascent
				// -20 keeps -25.
				top = min(fontMetrics.top, ascent)
				bottom = max(fontMetrics.bottom, descent)
			}
		}

		return width
	}
}

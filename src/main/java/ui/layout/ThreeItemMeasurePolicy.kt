package ui.layout

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

// Lays out a start element, a centered element and an end element in one horizontal line.
object ThreeItemMeasurePolicy : MeasurePolicy {

	override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
		// Expects exactly three children in the order start, center, end. Any other count throws
		// IllegalArgumentException.
		require(measurables.size == 3)

		// Only minWidth is dropped, so a side item may be narrower than the parent but never
		// wider.
		fun unboundedConstraints() = constraints.copy(minWidth = 0, maxWidth = constraints.maxWidth)

		val startPlaceable = measurables.first().measure(unboundedConstraints())

		val endPlaceable = measurables.last().measure(unboundedConstraints())
		// The wider side is reserved on both sides to keep the center symmetric. With a 360
		// maximum and sides of 48 and 40, the center gets 264.
		val maxWidth = kotlin.math.max(endPlaceable.width, startPlaceable.width)

		// calculate how much space we have left for the center title
		val remainingSpacePlaceableConstraints = Constraints(
			maxWidth = constraints.maxWidth - maxWidth * 2, maxHeight = constraints.maxHeight
		)

		// Measured last because its width depends on both sides.
		val centerPlaceable: Placeable =
			measurables[1].measure(remainingSpacePlaceableConstraints)

		val layoutHeight = maxOf(
			endPlaceable.height, centerPlaceable.height, startPlaceable.height, constraints.minHeight
		)

		// The layout always takes the full maximum width, and each child is centered vertically.
		return layout(width = constraints.maxWidth, height = layoutHeight) {
			startPlaceable.placeRelative(
				x = 0, y = (layoutHeight - startPlaceable.height) / 2
			)

			// Place the full-title element centered between the start and end placeables.
			centerPlaceable.placeRelative(
				maxWidth, (layoutHeight - centerPlaceable.height) / 2
			)

			// Place the end element at the right edge.
			endPlaceable.placeRelative(
				x = constraints.maxWidth - endPlaceable.width, /* right aligned */
				y = (layoutHeight - endPlaceable.height) / 2 // vertically centered
			)
		}
	}
}

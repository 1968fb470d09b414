/*
 * Builds a header row. Its modifier chain sets a minimum height, full width, the status-bar inset
 * and 16 dp side padding, and Container lays out the three children from TitleRowContent with
 * ThreeItemMeasurePolicy.
 */
package ui.layout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.dp

private val ICON_SIZE = 44.dp

/**
 * A full-width header of at least [ICON_SIZE] height with optional start and end content around
 * a centered, single-line [title].
 */
@Composable
fun Header(
	title: String,
	modifier: Modifier = Modifier,
	leadingContent: (@Composable () -> Unit)? = null,
	trailingContent: (@Composable () -> Unit)? = null,
) {
	// heightIn comes before statusBarsPadding, so the 44 dp minimum includes the inset.
	Container(
		modifier = modifier
			.heightIn(min = ICON_SIZE)
			.fillMaxWidth()
			.statusBarsPadding()
			.padding(horizontal = 16.dp),
		content = {
			TitleRowContent(
				title = title,
				leadingContent = leadingContent,
				trailingContent = trailingContent
			)
		})
}

@Composable
private fun Container(
	modifier: Modifier,
	content: @Composable () -> Unit,
) {
	// remember keeps one policy object across recompositions, and the policy is itself a
	// singleton.
	val measurePolicy = remember { ThreeItemMeasurePolicy }
	Layout(content = content, modifier = modifier, measurePolicy = measurePolicy)
}

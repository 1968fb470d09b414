/*
 * Emits exactly three children in a fixed order: start box, title, end box. ThreeItemMeasurePolicy
 * reads them by position and requires three, so adding or dropping an emission breaks its measure.
 */
package ui.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.themedColor
import typography.AppLineHeightStyle

/**
 * Emits the start content, the single-line centered [title] and the end content; they are
 * measured and placed by [ThreeItemMeasurePolicy].
 */
@Composable
internal fun TitleRowContent(
	title: String,
	leadingContent: (@Composable () -> Unit)?,
	trailingContent: (@Composable () -> Unit)?,
) {
	// The Box is emitted even when leadingContent is null, keeping the count at three; an empty
	// Box measures as zero width.
	Box {
		leadingContent?.invoke()
	}

	// The title fills the width the policy leaves between the side items; a longer title is cut to
	// one line with an ellipsis.
	Text(
		text = title,
		modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
		color = themedColor(2131099906, 2131099907),
		textAlign = TextAlign.Center,
		overflow = TextOverflow.Ellipsis,
		maxLines = 1,
		style = TextStyle(
			fontSize = 24.sp,
			fontWeight = FontWeight.SemiBold,
			letterSpacing = 0.sp,
			lineHeight = 26.sp,
			lineHeightStyle = AppLineHeightStyle,
		),
	)

	Box {
		trailingContent?.invoke()
	}
}

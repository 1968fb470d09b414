package typography

import androidx.compose.ui.text.style.LineHeightStyle

/** The app's text line height: centered in the line, no trimming. */
val AppLineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None)

package app.resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Color resource [dark] in a dark theme, else [light], as a Compose color. */
@Composable
fun themedColor(light: Int, dark: Int): Color = Color(common.themedColor(light, dark).toULong())

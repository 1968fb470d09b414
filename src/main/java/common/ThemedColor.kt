package common

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

/**
 * The raw value of color resource [dark] in a dark theme, else of [light].
 */
@Composable
fun themedColor(light: Int, dark: Int): Long =
    colorResource(if (isSystemInDarkTheme()) dark else light).value.toLong()

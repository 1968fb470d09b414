package typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The app's title text style: 20 sp on 24 sp lines, medium weight. */
@Composable
fun titleStyle(): TextStyle = TextStyle(
    fontSize = 20.sp,
    fontWeight = FontWeight.Medium,
    letterSpacing = 0.sp,
    lineHeight = 24.sp,
    lineHeightStyle = AppLineHeightStyle
)

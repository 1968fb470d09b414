package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import typography.AppLineHeightStyle

/** The app's body text style. */
fun appTextStyle(): TextStyle =
    TextStyle(fontSize = 16.sp, lineHeight = 20.sp, letterSpacing = 0.sp, lineHeightStyle = AppLineHeightStyle)

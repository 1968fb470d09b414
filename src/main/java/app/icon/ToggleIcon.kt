package app.icon

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/**
 * A two-state icon: the checked or unchecked drawable with its own content description, tinted
 * (the presenter's toggle button and the player's indicator).
 */
@Composable
fun ToggleIcon(
    checked: Boolean,
    checkedIcon: Int,
    uncheckedIcon: Int,
    checkedDescription: String,
    uncheckedDescription: String,
    tint: Color,
    modifier: Modifier = Modifier,
) {
    Icon(
        painterResource(if (checked) checkedIcon else uncheckedIcon),
        if (checked) checkedDescription else uncheckedDescription,
        modifier,
        tint,
    )
}

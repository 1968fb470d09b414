package app.player.state

import androidx.compose.ui.graphics.Color

/**
 * What the player panel's row shows (PlayerContentKt.Controls): the title, the artwork url and
 * colour (a themed colour when null), and whether the item is liked.
 */
data class PlayerTracker(
    val title: String?,
    val url: String?,
    val color: Color?,
    val liked: Boolean,
)

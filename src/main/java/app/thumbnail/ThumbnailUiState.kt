package app.thumbnail

import androidx.compose.ui.graphics.Color

/**
 * The thumbnail state of the current stream: its title, the image url ([content]), its colour
 * when the stream has one, and the flag it was mapped with (PlaybackMapper kind 0).
 */
data class ThumbnailUiState(
    val title: String?,
    val content: String?,
    val color: Color?,
    val active: Boolean,
)

@file:JvmName("ThumbnailColors")

package app.playback6

import androidx.compose.ui.graphics.Color
import app.thumbnail.ThumbnailUiState

/** A stream's colour (ARGB) as the thumbnail state holds it, boxed for the Java mapper. */
fun thumbnailColor(argb: Int): Color? = Color(argb)

/** The thumbnail state, for the Java mapper (which can't call a constructor taking a Color). */
fun thumbnailUiState(title: String?, content: String?, color: Any?, active: Boolean) =
    ThumbnailUiState(title, content, color as Color?, active)

package app.cache

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Image vector together with the configuration flags it was loaded for.
 */
data class ImageVectorEntry(
    val imageVector: ImageVector,
    val configFlags: Int
)

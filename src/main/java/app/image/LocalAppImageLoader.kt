package app.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.imageLoader

/** The image loader the app's images load through: Coil's loader of the current context. */
object LocalAppImageLoader {
    val current: ImageLoader
        @Composable get() = LocalContext.current.imageLoader
}

/*
 * Draws an image without loading anything. An Int model is taken as a drawable resource id and
 * painted with the caller's alignment, scale, alpha and colour filter. Any other model, null
 * included, gives a light grey box.
 */
package app.preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

/**
 * The image as a preview shows it, where nothing is loaded: a drawable resource id is drawn,
 * any other model leaves a grey box.
 */
@Composable
fun PreviewImage(
    model: Any?,
    modifier: Modifier,
    loading: (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit)?,
    success: (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Success) -> Unit)?,
    error: (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit)?,
    onLoading: ((AsyncImagePainter.State.Loading) -> Unit)?,
    onSuccess: ((AsyncImagePainter.State.Success) -> Unit)?,
    onError: ((AsyncImagePainter.State.Error) -> Unit)?,
    alignment: Alignment,
    contentScale: ContentScale,
    alpha: Float,
    colorFilter: ColorFilter?,
    filterQuality: FilterQuality,
) {
    // The check goes by type alone: any Int is handed to painterResource as a drawable resource
    // id.
    if (model is Int) {
        // A null content description leaves accessibility services with no label for the image.
        Image(painterResource(model), null, modifier, alignment, contentScale, alpha, colorFilter)
    } else {
        // The box has no content, so its size comes from the modifier alone; a modifier with no
        // size gives the smallest size its constraints allow.
        Box(modifier.background(Color.LightGray))
    }
}

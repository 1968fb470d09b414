/*
 * Renders the app's image box by handing every argument to SearchUiUtils.StyledSearchControl. Only
 * the filter quality is translated, from an index into a FilterQuality.
 */
package app.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import app.image.settings.ImageDisplayMode
import app.search.SearchUiUtils
import coil.compose.AsyncImagePainter

/** The app's image box: the searched-for image control, with each state's slot and callback. */
object ImageComposables {
    /**
     * The list order maps filterQuality 0 to 3 onto None, Low, Medium and High. For example, 2
     * gives Medium, and a value outside 0 to 3 throws IndexOutOfBoundsException.
     */
    private val qualities = listOf(FilterQuality.None, FilterQuality.Low, FilterQuality.Medium, FilterQuality.High)

    @Composable
    fun ImageBox(
        model: Any?,
        displayMode: ImageDisplayMode,
        modifier: Modifier,
        loading: @Composable (Any?) -> Unit,
        success: @Composable (Any?) -> Unit,
        error: @Composable (Any?) -> Unit,
        onLoading: (AsyncImagePainter.State.Loading) -> Unit,
        onSuccess: (AsyncImagePainter.State.Success) -> Unit,
        onError: (AsyncImagePainter.State.Error) -> Unit,
        alignment: Alignment,
        contentScale: ContentScale,
        alpha: Float,
        colorFilter: ColorFilter?,
        filterQuality: Int
    ) {
        // The slots are wrapped in new lambdas that call loading, success and error with their
        // argument; displayMode is not passed on.
        SearchUiUtils.StyledSearchControl(
            model, modifier, { loading(it) }, { success(it) }, { error(it) }, onLoading, onSuccess, onError,
            alignment, contentScale, alpha, colorFilter, qualities[filterQuality]
        )
    }
}

/*
 * Keeps an async image's loader, request and per-state callbacks in mutable fields, so they can be
 * replaced while the same entry points stay in use.
 */
package app.image.state

import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest

/** An async image's loader, request and state callbacks, kept across recompositions. */
class AsyncImageState {
    @JvmField
    var settings: ImageLoader? = null

    @JvmField
    var request: ImageRequest? = null

    /**
     * The defaults do nothing, so a state can be reported before any callback is assigned.
     */
    @JvmField
    var loadingCallback: (AsyncImagePainter.State.Loading) -> Unit = {}

    @JvmField
    var successCallback: (AsyncImagePainter.State.Success) -> Unit = {}

    @JvmField
    var errorCallback: (AsyncImagePainter.State.Error) -> Unit = {}

    /**
     * Reads the field at call time, so a reassigned callback applies from the next state.
     */
    fun onLoading(state: AsyncImagePainter.State.Loading) = loadingCallback(state)

    fun onSuccess(state: AsyncImagePainter.State.Success) = successCallback(state)

    fun onError(state: AsyncImagePainter.State.Error) = errorCallback(state)
}

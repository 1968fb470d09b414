/*
 * Gives the thumbnail card the playback view model's state as its scope; the toggle button state
 * comes from ThumbnailPresenter.
 */
package presenters

import app.playback6.PlaybackViewModel
import callbacks.ListCallback
import kotlinx.coroutines.flow.StateFlow

/** The presenter card's holder for a PlaybackViewModel (ViewModelHost.renderContent). */
class QueueContentHolder(@JvmField val viewModel: PlaybackViewModel, @JvmField val callback: ListCallback) : ThumbnailPresenter() {

    @Suppress("UNCHECKED_CAST")
    override val scope: StateFlow<Any> = viewModel.state as StateFlow<Any>
}

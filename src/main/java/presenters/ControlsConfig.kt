package presenters

import callbacks.ListCallback
import playback.PlaybackHostModel
import queue.QueueFactory

/**
 * The player panel's presenter (PlayerContentKt): its on-screen state ([stateFlow]), its row
 * ([mediaCache]) and play button ([playbackState]) from [hostModel]; a click on the row opens the
 * queue for the list the panel shows over.
 */
class ControlsConfig(
    @JvmField val hostModel: PlaybackHostModel,
    @JvmField val callback: ListCallback,
    @JvmField val queueFactory: QueueFactory,
) {
    val stateFlow = hostModel.panel

    val mediaCache = hostModel.player

    val playbackState = hostModel.playback

    fun onPlayerShown() {
        hostModel.meta.report("player_shown")
    }

    fun playButtonShown() {
        hostModel.meta.report("play_button_shown")
    }

    fun onPlayerClick() {
        hostModel.meta.report("player_click")
        queueFactory.open(callback.listOwner)
    }

    fun toggleLikeClick() {
        hostModel.toggleLike()
    }

    fun playToggleClick() {
        hostModel.togglePlay()
    }
}

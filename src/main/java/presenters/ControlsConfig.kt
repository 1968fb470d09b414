package presenters

import app.analytics2.PlayerAnalytics
import app.player.focus.CollapsedPlayerPresenter
import app.player.focus.PlayerActionDispatcher
import app.player.focus.PlayerScreenTracker
import callbacks.ListCallback
import holders.ValueHolder
import playback.PlaybackHostModel
import queue.QueueFactory

/**
 * The player panel's presenter (PlayerContentKt): the collapsed player ([presenter]) under another
 * name. Its on-screen state ([stateFlow]), its row ([mediaCache]) and play button ([playbackState])
 * come from [hostModel]; its taps run the collapsed player's cases of PlayerActionDispatcher: the
 * row opens the expanded player (12), the heart likes or unlikes the station (13), the play button
 * toggles the core (14) and its showing is reported (15).
 */
class ControlsConfig(
    @JvmField val hostModel: PlaybackHostModel,
    @JvmField val callback: ListCallback,
    @JvmField val queueFactory: QueueFactory,
) {
    val presenter = CollapsedPlayerPresenter(hostModel.navigator, PlayerScreenTracker(ValueHolder(PlayerAnalytics()), hostModel.screen), hostModel.screen)

    val stateFlow = hostModel.panel

    val mediaCache = hostModel.player

    val playbackState = hostModel.playback

    fun onPlayerShown() {
        hostModel.meta.report("player_shown")
    }

    fun playButtonShown() = run(15, "playButtonShown")

    fun onPlayerClick() = run(12, "onPlayerClick")

    fun toggleLikeClick() = run(13, "toggleLikeClick")

    fun playToggleClick() = run(14, "playToggleClick")

    private fun run(case: Int, name: String) {
        PlayerActionDispatcher(0, presenter, CollapsedPlayerPresenter::class.java, name, "$name()V", 0, case).invoke()
    }
}

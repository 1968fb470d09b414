package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import app.player.focus.ExpandedPlayerPresenter
import app.player.focus.PlayerScreenTracker
import app.player.focus.PlayerScreenViewModel
import app.player.ui.PlayerContentLambda
import app.ui.compat.ComposeUtils
import fmradio.FmRadioStream
import navigation.Navigator
import playback.CommandList
import playback.ListOwner
import playback.PlaybackState
import playback.PlayerHeaderState
import playbackstate.isPlaying

/** The full-screen player, which the collapsed player opens (PlayerActionDispatcher case 12). */
object ExpandedPlayerScreen {
    /**
     * Shown over the screen below while it is [navigator]'s top screen: the header with the playing
     * station's title and its close (PlayerContentLambda kind 2: case 9 moves the player's list off,
     * and the screen below shows again), and the play toggle (kind 3: cases 10 and 11).
     */
    @Composable
    fun Content(navigator: Navigator, tracker: PlayerScreenTracker, viewModel: PlayerScreenViewModel) {
        val top = navigator.backStack.collectAsState().value.lastOrNull()
        if (top?.screen !== ExpandedPlayerScreen) return
        val presenter = remember(top) { ExpandedPlayerPresenter(ListOwner(CommandList()), tracker, viewModel) }
        val command = presenter.owner.list.commands.collectAsState().value
        LaunchedEffect(command) {
            if (command?.first?.position == -1) navigator.pop()
        }
        val station = viewModel.currentStation.flow.collectAsState().value as FmRadioStream?
        val isPlaying = viewModel.stateOwner.state.collectAsState().value.isPlaying()
        val playing = remember(isPlaying) { mutableStateOf(PlaybackState(isPlaying)) }
        // Covers the screen below, its taps included.
        Column(
            Modifier.fillMaxSize().background(ComposeUtils.resolveThemedColor(2131099687, 2131099688)).pointerInput(Unit) {},
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            PlayerContentLambda(PlayerHeaderState(station?.title), 2, presenter).invoke(currentComposer, 0)
            PlayerContentLambda(presenter, 3, playing).invoke(currentComposer, 0)
        }
    }
}

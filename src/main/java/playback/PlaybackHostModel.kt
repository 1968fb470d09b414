package playback

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import metadata.Meta
import androidx.lifecycle.viewModelScope
import app.di2.GlobalContext
import app.download.cache.TrackCacheChecker
import app.player.focus.PlayerScreenViewModel
import app.player.state.Hidden
import app.player.state.Loading
import app.player.state.PlayerTracker
import app.player.state.Shown
import app.queue2.PlaybackRepository
import app.rating.LikeState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import navigation.Navigator
import playbackstate.isPlaying
import player.StateOwner
import radio.RadioRepository
import starter.CoreQueueCommands

/** Whether the panel's play button shows playing. */
data class PanelPlayback(val isPlaying: Boolean)

/**
 * The player panel's model: the panel is shown while a station plays ([panel]); its row
 * ([player]) shows the station's title, cover and colour, and whether it is liked; the play button
 * shows whether the core plays ([playback]). The player screens' state ([screen]) is the start
 * graph's core, its queue taps and liked stations; [navigator] holds the screens the panel opened.
 * Panel events are reported with [meta].
 */
class PlaybackHostModel(@JvmField val meta: Meta, @JvmField val repository: PlaybackRepository) : ViewModel() {
    val screen = GlobalContext.current.let { graph ->
        PlayerScreenViewModel(graph.get(StateOwner::class) as StateOwner, graph.get(CoreQueueCommands::class) as CoreQueueCommands,
            graph.get(RadioRepository::class) as RadioRepository, viewModelScope)
    }

    val navigator = Navigator()

    val panel: StateFlow<TrackCacheChecker> = repository.currentStream
        .map { stream -> if (stream != null) Shown else Hidden }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), Hidden)

    val player: StateFlow<Any> = combine(repository.currentStream, screen.uiState.flow) { stream, like ->
        if (stream == null) Loading else PlayerTracker(stream.title, stream.imageUrl, stream.imageColor?.let { Color(it) }, like == LikeState.LIKED)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), Loading)

    val playback: StateFlow<PanelPlayback> = screen.stateOwner.state
        .map { PanelPlayback(it.isPlaying()) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, PanelPlayback(screen.stateOwner.state.value.isPlaying()))
}

package playback

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import metadata.Meta
import androidx.lifecycle.viewModelScope
import app.download.cache.TrackCacheChecker
import app.player.state.Hidden
import app.player.state.Loading
import app.player.state.PlayerTracker
import app.player.state.Shown
import app.queue2.PlaybackRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** Whether the panel's play button shows playing. */
data class PanelPlayback(val isPlaying: Boolean)

/**
 * The player panel's model: the panel is shown while a station plays ([panel]); its row
 * ([player]) shows the station's title, cover and colour, and whether it is liked; the play button
 * toggles [playback]. Panel events are reported with [meta].
 */
class PlaybackHostModel(@JvmField val meta: Meta, @JvmField val repository: PlaybackRepository) : ViewModel() {
    private val liked = MutableStateFlow(false)

    private val playing = MutableStateFlow(true)

    val panel: StateFlow<TrackCacheChecker> = repository.currentStream
        .map { stream -> if (stream != null) Shown else Hidden }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), Hidden)

    val player: StateFlow<Any> = combine(repository.currentStream, liked) { stream, isLiked ->
        if (stream == null) Loading else PlayerTracker(stream.title, stream.imageUrl, stream.imageColor?.let { Color(it) }, isLiked)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), Loading)

    val playback: StateFlow<PanelPlayback> = playing
        .map { PanelPlayback(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, PanelPlayback(true))

    fun toggleLike() {
        liked.value = !liked.value
        meta.report(if (liked.value) "player_like" else "player_unlike")
    }

    fun togglePlay() {
        playing.value = !playing.value
        meta.report(if (playing.value) "player_play" else "player_pause")
    }
}

package app.player.focus

import app.rating.LikeState
import fmradio.FmRadioPlayable
import fmradio.FmRadioStream
import holders.ValueHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import navigation.Navigator
import playback.ListOwner
import playback.PanelPlayback
import playbackstate.currentQueueState
import playbackstate.isPlaying
import player.StateOwner
import radio.RadioRepository
import starter.QueueInteractions

/** A state a player screen reads, held in its cell ([flow]). */
class ScreenState(@JvmField val flow: MutableStateFlow<Any?>)

/** Where a player screen hands its taps: the cell holding the queue interactions. */
class InteractionSource(@JvmField val source: MutableStateFlow<Any?>)

/** Reads, at the time of a tap, whether the player plays ([PanelPlayback]). */
class StateSource(@JvmField val provider: () -> Any?)

/**
 * The player screens' state: the station the playback core plays ([currentStation]) and whether
 * it is liked ([uiState]: a [LikeState], null while no station plays), kept up to date in [scope];
 * likes run through [likeInteractor].
 */
class PlayerScreenViewModel(
    @JvmField val stateOwner: StateOwner,
    interactions: QueueInteractions,
    @JvmField val likeInteractor: RadioRepository,
    scope: CoroutineScope,
) {
    val interactions = InteractionSource(MutableStateFlow(interactions))

    val currentStation = ScreenState(MutableStateFlow(null))

    val uiState = ScreenState(MutableStateFlow(null))

    init {
        scope.launch {
            combine(stateOwner.state, likeInteractor.favoriteIds) { snapshot, liked ->
                val station = (snapshot.currentQueueState()?.queue?.currentPlayable() as? FmRadioPlayable)?.fmRadioStream
                currentStation.flow.value = station
                uiState.flow.value = station?.let { if (it.id in liked) LikeState.LIKED else LikeState.NEUTRAL }
            }.collect()
        }
    }

    val stateSource = StateSource { PanelPlayback(stateOwner.state.value.isPlaying()) }
}

/** What a player screen's events are reported with: the analytics and the station playing. */
class PlayerScreenTracker(@JvmField val analytics: ValueHolder, private val viewModel: PlayerScreenViewModel) {
    val station: FmRadioStream? get() = viewModel.currentStation.flow.value as FmRadioStream?
}

/** The expanded player: its play state, tracker and view model, and the list it moves. */
class ExpandedPlayerPresenter(
    @JvmField val owner: ListOwner,
    @JvmField val tracker: PlayerScreenTracker,
    @JvmField val viewModel: PlayerScreenViewModel,
) {
    val stateSource get() = viewModel.stateSource

    /** The header's close tap: moves the list off its pages (PlayerActionDispatcher case 9). */
    fun closePlayer() {
        PlayerActionDispatcher(0, this, ExpandedPlayerPresenter::class.java, "closePlayer", "closePlayer()V", 0, 9).invoke()
    }

    /** The play toggle's tap: reports it and toggles playback (PlayerActionDispatcher case 10). */
    fun playToggleClick() {
        PlayerActionDispatcher(0, this, ExpandedPlayerPresenter::class.java, "playToggleClick", "playToggleClick()V", 0, 10).invoke()
    }

    /** The play toggle shown: reported (PlayerActionDispatcher case 11). */
    fun playButtonShown() {
        PlayerActionDispatcher(0, this, ExpandedPlayerPresenter::class.java, "playButtonShown", "playButtonShown()V", 0, 11).invoke()
    }
}

/** The collapsed (mini) player: its play state, tracker and view model, and where it navigates. */
class CollapsedPlayerPresenter(
    @JvmField val navigator: Navigator,
    @JvmField val tracker: PlayerScreenTracker,
    @JvmField val viewModel: PlayerScreenViewModel,
) {
    val stateSource get() = viewModel.stateSource
}

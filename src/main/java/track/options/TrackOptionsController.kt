/*
 * Backs an options sheet for one radio stream. It exposes whether that stream is the current queue
 * item, and whether it is playing or paused, along with whether it is liked. It also starts or
 * toggles the stream's queue and sends bottom-sheet analytics events. Both state flows are
 * collected eagerly in the given scope and are seeded from the current state, so readers get a
 * matching value before the first emission. Open, close, return and scroll all go through
 * reportSheetVisibility, which records sheetShown so that return and scroll report a close only
 * while the sheet is shown.
 */
package track.options

import app.analytics2.PlayerAnalytics
import app.playable.AnalyticsValues
import app.playable.InteractiveAction
import app.screens.ActionType
import app.screens.EvgenMeta
import app.screens.ScreenId
import command.QueueCommand
import command.QueueStep
import fmradio.FmRadioContentId
import fmradio.FmRadioPlayable
import fmradio.FmRadioStartRequest
import fmradio.FmRadioStream
import host.QueueHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import options.StartOptions
import page.DispatchPageContext
import playbackstate.currentQueueState
import playbackstate.isPlaying
import player.StateOwner
import queue.NotInCurrentQueueState
import queue.PausedInCurrentQueueState
import queue.PlayingInCurrentQueueState
import queue.QueueListener
import radio.RadioRepository
import session.QueueContext
import starter.QueueStarter
import steps.LoadStep
import steps.PlayStep
import steps.ResetStep
import steps.ToggleStep
import tasks.StartTask
import analytics.AnalyticsData
import java.util.UUID

class TrackOptionsController(
    scope: CoroutineScope,
    stateOwner: StateOwner,
    evgenMeta: EvgenMeta,
    pageId: ScreenId,
    val track: FmRadioStream,
    val queueContext: QueueContext,
    val radioRepository: RadioRepository,
) {

    /**
     * Built on first use, when an analytics event is first reported, and given this controller as
     * its owner.
     */
    val pageContext by lazy { DispatchPageContext(evgenMeta, pageId, this) }

    val isInQueue: StateFlow<Any> = run {

        val playback = stateOwner.state

        // Each player snapshot maps to one of three states by the current item. A non-radio item
        // or another stream gives NotInCurrentQueueState; the same stream id gives Playing or
        // Paused depending on isPlaying.
        val queueStates = playback.map { snapshot ->
            val current = snapshot.currentQueueState()?.queue?.currentPlayable()
            when {
                current !is FmRadioPlayable || current.fmRadioStream.id != track.id -> NotInCurrentQueueState
                snapshot.isPlaying() -> PlayingInCurrentQueueState
                else -> PausedInCurrentQueueState
            }
        }

        // The initial value repeats the mapping above on the present snapshot, so the StateFlow
        // starts correct instead of waiting for the first upstream emission.
        val snapshot = playback.value

        val currentPlayable = snapshot.currentQueueState()?.queue?.currentPlayable()

        var state: Any = NotInCurrentQueueState
        val trackId = track.id
        if (currentPlayable is FmRadioPlayable) {
            val isPlaying = snapshot.isPlaying()
            val isSameTrack = currentPlayable.fmRadioStream.id == trackId
            if (isPlaying && isSameTrack) {
                state = PlayingInCurrentQueueState
            } else if (isSameTrack) {
                state = PausedInCurrentQueueState
            }
        }

        // Eagerly starts collecting at once and keeps collecting for as long as the scope lives,
        // even with no subscribers.
        queueStates.stateIn(scope, SharingStarted.Eagerly, state)
    }


    /**
     * Seeded from the repository's current favourite ids, then follows likedFlow for this stream.
     */
    val isLiked: StateFlow<Boolean> =
        radioRepository
            .likedFlow(track.id)
            .stateIn(
                scope,
                SharingStarted.Eagerly,
                radioRepository.favoriteIds.value.contains(track.id),
            )

    fun startQueue() {
        // These casts throw ClassCastException if the context's host, listener, starter or meta
        // are of other types.
        val host = queueContext.host as QueueHost
        val environment = host.environment
        val listener = queueContext.listener as QueueListener
        val onStarted: () -> Unit = { listener.onQueueStarted(host) }
        @Suppress("UNCHECKED_CAST")
        val starter = (environment.queueStarter as Lazy<QueueStarter>).value
        // A missing hash becomes an empty string.
        val navigationId = (environment.meta as EvgenMeta).hash.orEmpty()

        // Compares the source of the player's active queue with this stream's id to choose between
        // toggling and a fresh start.
        val currentSourceId = starter.playerHolder.value.player.state.value
            .currentQueueState()?.queue?.source()?.id

        val trackId = track.id
        if (currentSourceId is FmRadioContentId && currentSourceId.contentId == trackId) {
            // This track's queue is already active, so only toggle playback
            starter.interactions.value.perform(ToggleStep(), InteractiveAction("core_toggle"))
        } else {
            val onFailed: (Throwable) -> Unit = {}

            // Prepare runs in the starter's scope and is not awaited, so it proceeds alongside the
            // command submitted below.
            starter.scope.launch { starter.prepare(track) }

            // A fresh random id per start lets onRequestStarted ignore start callbacks that belong
            // to other requests, so the listener hears only about this one.
            val requestId = UUID.randomUUID().toString()
            val startOptions = StartOptions(1, null, 2)
            val contentId = FmRadioContentId(trackId)
            val analyticsData = AnalyticsData(navigationId, requestId)
            val analyticsValues = AnalyticsValues(analyticsData)
            val startRequest = FmRadioStartRequest(contentId, track, analyticsValues)
            val onRequestStarted: (String) -> Unit = { startedId ->
                if (startedId == requestId) onStarted()
            }
            val taskRequest = StartTask(startOptions, startRequest, onRequestStarted, onFailed)
            val commandDispatcher = starter.commands.value

            // The steps run in the order reset, load, play.
            val components = listOf<QueueStep>(
                ResetStep(),
                LoadStep(),
                PlayStep
            )
            commandDispatcher.submit(QueueCommand(taskRequest, components), InteractiveAction("start_queue"))
        }
    }

    /** Whether the options sheet was last reported shown; a return or a scroll closes it. */
    var sheetShown = false

    fun reportSheetVisibility(isVisible: Boolean) {
        sheetShown = isVisible
        if (isVisible) {
            reportBottomSheet("BottomSheet.Showed")
        } else {
            reportBottomSheet("BottomSheet.Closed")
        }
    }

    fun onLikeClicked() {
        // The current value picks the direction of the toggle. The repository calls run in the
        // repository's own scope, so they outlive this controller.
        val liked = isLiked.value
        val radioId = track.id
        val repositoryScope = radioRepository.scope
        if (liked) {
            repositoryScope.launch { radioRepository.removeLike(radioId) }
        } else {
            repositoryScope.launch { radioRepository.addLike(radioId) }
        }
        val context = pageContext
        // The tap likes the track when it was not liked yet
        val buttonType = if (!isLiked.value) {
            ActionType.Like
        } else {
            ActionType.Unlike
        }
        val hash = context.meta.hash.orEmpty()
        val screenId = context.pageId.id
        val contextTrack = context.track
        val analytics = context.analytics
        // LinkedHashMap keeps the parameters in insertion order. The keys match
        // reportBottomSheet's, plus button_type.
        val params = LinkedHashMap<String, Any>()
        params["page_type"] = "other"
        params["page_id"] = screenId
        params["hash"] = hash
        params["object_type"] = "track"
        params["object_id"] = contextTrack.id
        params["object_name"] = contextTrack.name
        params["opening_method"] = "auto"
        params["button_type"] = buttonType.actionName
        params["_meta"] = PlayerAnalytics.buildMeta(1, HashMap<String, Any>())
        analytics.trackEvent("BottomSheet.Tapped", params)

    }

    /**
     * Sends the shared sheet parameters under the given event name, "BottomSheet.Showed" or
     * "BottomSheet.Closed".
     */
    private fun reportBottomSheet(type: String) {
        val context = pageContext
        val hash = context.meta.hash.orEmpty()
        val screenId = context.pageId.id
        val contextTrack = context.track
        val analytics = context.analytics
        val params = LinkedHashMap<String, Any>()
        params["page_type"] = "other"
        params["page_id"] = screenId
        params["hash"] = hash
        params["object_type"] = "track"
        params["object_id"] = contextTrack.id
        params["object_name"] = contextTrack.name
        params["opening_method"] = "auto"
        params["_meta"] = PlayerAnalytics.buildMeta(1, HashMap<String, Any>())
        analytics.trackEvent(type, params)

    }

    val likeState get() = isLiked

    /**
     * The cast is unchecked, so no emitted value is verified until a reader uses it as
     * InCurrentQueueState.
     */
    @Suppress("UNCHECKED_CAST")
    val stationState: StateFlow<queue.InCurrentQueueState>
        get() = isInQueue as StateFlow<queue.InCurrentQueueState>

    fun onLikeClick() = onLikeClicked()

    fun onClick() = startQueue()

    /** The options sheet shown. */
    fun open() = reportSheetVisibility(true)

    /** The options sheet closed. */
    fun close() = reportSheetVisibility(false)

    /** Return (back) while the options sheet is shown closes it. */
    fun handleReturn() {
        // Guarded by sheetShown, so a return with the sheet already closed reports nothing.
        if (sheetShown) reportSheetVisibility(false)
    }

    /** The section moved under a scroll: an open options sheet closes. */
    fun onScrollChanged() {
        if (sheetShown) reportSheetVisibility(false)
    }
}

package playback4

import kotlinx.coroutines.SupervisorJob
import Ud.F_2
import Ud.S_2
import api.PlaybackStateApi
import controller.QueueController
import dispatch.playerDispatcher
import flowbuilder.BlockFlow
import forwarding.ControllerForwarder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.plus
import mapping.EventMapping
import pairing.PairingBlock
import util.collectIn

internal class PlaybackStateOwner internal constructor(
    internal val repository: PlaybackQueueStateOwner,
    internal val player: PlayerStateOwner,
    playbackController: QueueController,
    eventsDispatcher: CoroutineDispatcher,
) : PlaybackStateApi {

    val queueEvents = playbackController.queueEvents
    val stateFlow = playbackController.stateFlow
    val errorFlow = playbackController.errorFlow

    init {
        // Every collection below is launched in this one scope on the events dispatcher. Only the
        // command collection is moved to the player dispatcher.
        val scope = CoroutineScope(
            context = SupervisorJob() + eventsDispatcher + CoroutineName(TAG),
        )
        // Commands are handled on the player dispatcher.
        S_2.d(playbackController.currentPosition, -1)
            .collectIn(scope + playerDispatcher(), CommandCollector(this))
        S_2.h(player.updates)
            .collectIn(scope, ControllerForwarder(7, playbackController))
        // This flow is collected twice: once paired for transitions and once by
        // MarkTimelineWrapper.
        val events = S_2.d(S_2.q(F_2(repository.state, 0), EventMapping(3, null, 1)), 0)
        BlockFlow(PairingBlock(events, null))
            .collectIn(scope, EventTransitionCollector(this, playbackController))
        S_2.d(S_2.q(F_2(repository.dataSource, 0), EventMapping(3, null, 2)), 0)
            .collectIn(scope, EventCollector(this, playbackController))
        playbackController
            .refreshRequests
            .collectIn(scope, RefreshCollector(this))
        events.collectIn(scope, MarkTimelineWrapper)
        queueEvents.collectIn(scope, MarkTimelineHook)
    }

    companion object {
        /**
         * Used as the coroutine name of the collection scope.
         */
        const val TAG = "SharedPlaybackCore:" + "PlaybackStateOwner"
    }
}

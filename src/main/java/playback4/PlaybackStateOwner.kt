/*
 * Connects the queue repository, the player and the queue controller by collecting their flows in
 * one scope that the constructor creates. Controller commands go to CommandCollector, player
 * updates go back to the controller, and repository state and data source are mapped into events.
 * Every collection starts in the init block, so the repository and player must already be usable
 * when the owner is built.
 */
package playback4

import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.transformLatest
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
        // Because of the SupervisorJob, a failing child coroutine of this scope does not cancel
        // its siblings.
        val scope = CoroutineScope(
            context = SupervisorJob() + eventsDispatcher + CoroutineName(TAG),
        )
        // Commands are handled on the player dispatcher.
        playbackController.currentPosition.buffer(-1)
            .collectIn(scope + playerDispatcher(), CommandCollector(this))
        player.updates
            .collectIn(scope, ControllerForwarder(7, playbackController))
        // transformLatest drops the mapping of an older state when a newer one arrives, and
        // buffer(0) is a rendezvous handoff.
        val events = repository.state.transformLatest(EventMapping(3, null, 1)).buffer(0)
        BlockFlow(PairingBlock(events, null))
            .collectIn(scope, EventTransitionCollector(this, playbackController))
        repository.dataSource.transformLatest(EventMapping(3, null, 2)).buffer(0)
            .collectIn(scope, EventCollector(this, playbackController))
        playbackController
            .refreshRequests
            .collectIn(scope, RefreshCollector(this))
        events.collectIn(scope, MarkTimelineWrapper)
        queueEvents.collectIn(scope, MarkTimelineHook)
    }

    companion object {
        const val TAG = "SharedPlaybackCore:" + "PlaybackStateOwner"
    }
}

/*
 * Reacts to events derived from the repository's state and data source. EventCollector passes
 * play-when-ready changes, with the player's current position, to the controller.
 * EventTransitionCollector works on pairs of previous and next events and only re-applies the
 * track when the item id changes. Both collectors publish errors to the repository.
 */
package playback4

import controller.QueueController
import dispatch.playerDispatcher
import event.ErrorOccurred
import event.NoChange
import event.PlayWhenReadyChanged
import event.PlaybackEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import state.isStarted

internal class EventCollector(
    private val owner: PlaybackStateOwner,
    private val controller: QueueController,
) : FlowCollector<PlaybackEvent> {

    override suspend fun emit(value: PlaybackEvent) {
        when (value) {
            NoChange -> Unit
            is PlayWhenReadyChanged -> {
                val position = owner.player.currentPosition()
                controller.setPlayWhenReady(value.playWhenReady, position)
            }
            is ErrorOccurred -> owner.repository.publish(value.error)
        }
    }
}

internal class EventTransitionCollector(
    private val owner: PlaybackStateOwner,
    private val controller: QueueController,
) : FlowCollector<Pair<PlaybackEvent?, PlaybackEvent?>> {

    override suspend fun emit(value: Pair<PlaybackEvent?, PlaybackEvent?>) {
        val previous = value.first
        when (val next = value.second) {
            NoChange -> Unit
            is PlayWhenReadyChanged -> {
                // The track is applied again only when the item changed.
                if (previous !is PlayWhenReadyChanged || previous.playWhenReady.id != next.playWhenReady.id) {
                    // Re-applying the track is skipped until the controller's state counts as
                    // started.
                    if (isStarted(owner.stateFlow.value)) {
                        withContext(playerDispatcher(), ApplyTrackJob(owner))
                    }
                }
                // The controller is told to stop on every play-when-ready change, even when the
                // item id is unchanged.
                controller.stop(next.playWhenReady)
            }
            is ErrorOccurred -> owner.repository.publish(next.error)
            null -> Unit
        }
    }
}

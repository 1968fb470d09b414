/*
 * Turns each playable resolution status into a stream of playback states and emits it to the
 * collector. NONE and PENDING reset the keyboard controller and emit the single empty state.
 * LOCKED follows the cover source's queue state and hands each queue state to PlayableMetaLoader,
 * and any other status throws.
 */
package app.playback8

import app.cover.CoverMetaCache
import app.events.EventSink
import playback2.KeyboardController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class CoverLoader(
    private val handle: KeyboardController,
    private val context: PlayerContext,
    private val metaSource: CoverMetaCache,
    private val eventSink: EventSink,
) : suspend (FlowCollector<PlaybackState2>, PlayableResolutionStatus) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PlaybackState2>, state: PlayableResolutionStatus) {
        val states: Flow<PlaybackState2>
        when (state) {
            PlayableResolutionStatuses.NONE, PlayableResolutionStatuses.PENDING -> {
                handle.reset()
                states = PlayerContext.defaultRating
            }

            PlayableResolutionStatuses.LOCKED -> {
                val owner = context.coverSource
                // transformLatest cancels the running PlayableMetaLoader block as soon as a newer
                // queue state arrives, and buffer(0) makes the producer wait until each state is
                // taken.
                states = owner.queueState
                    .transformLatest(PlayableMetaLoader(handle, metaSource, eventSink))
                    .buffer(0)
            }

            else -> throw NoWhenBranchMatchedException()
        }
        // For LOCKED this keeps emitting for as long as the queue state flow runs.
        collector.emitAll(states)
    }
}

/*
 * Maps a queue state to a Boolean emitted on the collector. Idle emits false. A preparing state
 * emits false unless the queue is already active. Ready emits true only when its queue state
 * matches the queue's active state.
 */
package playback5

import app.playable.Idle
import app.playable.PreparingQueueState
import app.playable.QueueState
import app.playable.Ready
import app.playback4.ActiveState
import playback3.DefaultSharedFmRadioPlaybackQueue as FmRadioPlaybackQueue
import app.playstate.activeState
import kotlinx.coroutines.flow.FlowCollector

class StateTransitionHandler(
    private val command: FlowCollector<Boolean>,
    private val state: QueueState,
    private val playbackState: FmRadioPlaybackQueue?,
) {
    suspend fun execute() {
        when (state) {
            Idle -> {
                command.emit(false)
            }

            is PreparingQueueState -> {
                // A null playback queue does not return here, so false is emitted.
                if (playbackState?.queue?.value is ActiveState) return

                command.emit(false)
            }

            is Ready -> {
                // A mismatch or a null active state emits nothing.
                if (playbackState?.activeState()?.queueState == state.queueState) {
                    command.emit(true)
                }
            }
        }
    }
}

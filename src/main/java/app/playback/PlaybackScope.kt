package app.playback

import app.playable.QueueState
import app.playback.api.PlayerController
import kotlinx.coroutines.flow.StateFlow
import playback3.DefaultSharedFmRadioPlaybackQueue

/**
 * What a playback command runs against: the shared player and the states of the two queues.
 */
class PlaybackScope(
    val playerOwner: PlayerController,
    val stateOwner: StateOwner,
    /** The FM queues' owner: the seek and queue-position commands follow its current queue. */
    val queueOwner: QueueOwner,
) {
    /** The media queue's state (stateFlow) and the FM radio queue's state (eventFlow). */
    class StateOwner(
        val stateFlow: StateFlow<QueueState>,
        val eventFlow: StateFlow<QueueState>,
    )

    /** The current FM queue, as playback4.PlaybackQueueStateOwner.available publishes it. */
    class QueueOwner(
        val available: StateFlow<DefaultSharedFmRadioPlaybackQueue?>,
    )
}

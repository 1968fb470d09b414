package app.playback

import app.playable.QueueState
import app.playback.api.PlayerController
import kotlinx.coroutines.flow.StateFlow

/**
 * What a playback command runs against: the shared player and the states of the two queues.
 */
class PlaybackScope(
    val playerOwner: PlayerController,
    val stateOwner: StateOwner,
) {
    /** The media queue's state (stateFlow) and the FM radio queue's state (eventFlow). */
    class StateOwner(
        val stateFlow: StateFlow<QueueState>,
        val eventFlow: StateFlow<QueueState>,
    )
}

package app.flowops

import app.playback8.PlayableResolutionStatus
import app.playback8.PlayableResolutionStatuses
import kotlin.coroutines.Continuation

/**
 * The screen observer's combine of the player context's queue and player flows (kind 1): no
 * queue gives NONE, a queue the player holds nothing of yet PENDING, else LOCKED (the playable
 * follows the queue's state).
 */
class CombineTransforms(
    private val arity: Int,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?, Any?) -> PlayableResolutionStatus {
    override suspend fun invoke(queue: Any?, player: Any?): PlayableResolutionStatus = when {
        queue == null -> PlayableResolutionStatuses.NONE
        player == null -> PlayableResolutionStatuses.PENDING
        else -> PlayableResolutionStatuses.LOCKED
    }
}

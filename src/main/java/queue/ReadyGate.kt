package queue

import kotlinx.coroutines.CompletableDeferred

/**
 * A queue entry that marks a point in a command group: [signal] completes once the queue has
 * handled every command submitted before it, so a caller can wait for them.
 */
class ReadyGate {
    val signal = CompletableDeferred<Unit>()
}

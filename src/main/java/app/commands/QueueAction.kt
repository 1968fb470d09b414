/*
 * Carries a queue move as a kind number: PREVIOUS is 0, the Int constructor gives 2, and the
 * Boolean constructor gives 3. When written to a queue, only kind 1 acts, reporting a
 * FailedAssertionException through Assertions.throwOrSkip.
 */
package app.commands

import app.errors.FailedAssertionException
import app.registry.Sink
import com.yandex.music.shared.utils.assertions.Assertions
import player.queue.PlayerQueueStateProvider

class QueueAction(@JvmField val kind: Int, marker: Byte) : Sink {

    constructor(flag: Boolean) : this(3, 0)

    constructor(index: Int) : this(2, 0)

    override fun write(queue: PlayerQueueStateProvider) {
        // Kind 1 rejects going back; the other kinds accept the queue as is.
        when (kind) {
            1 -> Assertions.throwOrSkip(FailedAssertionException("Prev is not supported in FM queue"))
            else -> Unit
        }
    }

    companion object {
        @JvmField
        val PREVIOUS = QueueAction(0, 0)
    }
}

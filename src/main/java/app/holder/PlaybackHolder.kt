package app.holder

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The queue's transaction events: QueueSignal when a queue command starts, then, from
 * [endTransaction], the queue state that command started from.
 */
class PlaybackHolder {
    val events = MutableSharedFlow<Any?>(extraBufferCapacity = 16)

    /** Hands [snapshot] back on [events]; waits while the buffer is full. */
    suspend fun endTransaction(snapshot: Any?) {
        events.emit(snapshot)
    }
}

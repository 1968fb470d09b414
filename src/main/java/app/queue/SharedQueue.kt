package app.queue

import app.playback4.PlaybackState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/** The state of one shared playback queue (pending, active or stopped), which its users follow. */
class SharedQueue(initial: PlaybackState) : Flow<PlaybackState> {
    private val state = MutableStateFlow(initial)

    val value: PlaybackState
        get() = state.value

    /** Moves the queue to [to] if it is in [from]; a null [from] moves it from any state. */
    fun transition(from: PlaybackState?, to: PlaybackState): Boolean =
        if (from == null) {
            state.value = to
            true
        } else {
            state.compareAndSet(from, to)
        }

    override suspend fun collect(collector: FlowCollector<PlaybackState>) {
        state.collect(collector)
    }
}

object SharedQueueFactory {
    @JvmStatic
    fun create(initial: PlaybackState): SharedQueue = SharedQueue(initial)
}

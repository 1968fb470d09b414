package app.playback.core

import app.playable.StopReason
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class PlaybackSwapController (
    val playbackState: MutableStateFlow<*>
) {
    val swapRequests: MutableSharedFlow<Any> = MutableSharedFlow()
    /**
     * Same instance as swapRequests.
     */
    val swapRequestsFlow: MutableSharedFlow<Any> = swapRequests
    var state: PlaybackEventSink = NoOpEventSink.INSTANCE

    /**
     * The sink resets to NoOpEventSink.INSTANCE only after onWait returns; a throw keeps it.
     */
    suspend fun waitForSwap(l: Long) {
        state.onWait(l)
        state = NoOpEventSink.INSTANCE
    }

    suspend fun waitForSwapWith(l: Long, stopReason: StopReason) {
        state.onStop(l, stopReason)
        state = NoOpEventSink.INSTANCE
    }
}

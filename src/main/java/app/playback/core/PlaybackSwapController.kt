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
    var state: PlaybackEventSink = IdleEventSink

    /**
     * The sink resets to IdleEventSink only after handleSwap returns; a throw keeps it.
     */
    suspend fun waitForSwap(l: Long) {
        state.handleSwap(l)
        state = IdleEventSink
    }

    suspend fun waitForSwapWith(l: Long, stopReason: StopReason) {
        state.handleSwapWithReason(l, stopReason)
        state = IdleEventSink
    }
}

package app.playback.core

import app.playable.PlaybackProvider
import app.playable.StopReason
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import playback4.PlaybackEventData

class PlaybackSwapController (
    val playbackState: MutableStateFlow<*>
) {
    val swapRequests: MutableSharedFlow<PlaybackEventData> = MutableSharedFlow()
    /**
     * Same instance as swapRequests.
     */
    val swapRequestsFlow: MutableSharedFlow<PlaybackEventData> = swapRequests
    /** Where each loaded item's state publishes its speed and volume: swapRequests. */
    val events: MutableSharedFlow<PlaybackEventData> = swapRequests
    /** The inputs each loaded item's state sends (Prepare, Pause, SeekTo, Stop ...). */
    val commands: MutableSharedFlow<PlaybackProvider> = MutableSharedFlow()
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

package app.playback.core

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The playback session as the player owner drives it: paused for a [PauseReason], resumed, or
 * stopped. A null [pauseReason] means the session is running.
 */
class SessionStore {
    private val reason = MutableStateFlow<PauseReason?>(null)
    private val stoppedFlag = MutableStateFlow(false)

    val pauseReason: StateFlow<PauseReason?> = reason

    val stopped: StateFlow<Boolean> = stoppedFlag

    fun pause(pauseReason: PauseReason) {
        reason.value = pauseReason
    }

    fun resume() {
        reason.value = null
        stoppedFlag.value = false
    }

    fun stop() {
        stoppedFlag.value = true
    }
}

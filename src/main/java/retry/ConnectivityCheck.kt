package retry

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import playback.PlaybackSource

/** What a retry of [source] waits on: until [connectivity] says the network is reachable. */
fun connectivityCheck(connectivity: StateFlow<Boolean>, source: PlaybackSource): suspend () -> Unit = {
    connectivity.first { it }
}

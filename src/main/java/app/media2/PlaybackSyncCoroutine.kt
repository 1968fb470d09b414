package app.media2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import state.isStarted

/** What [PlaybackStopper.restart] launches: stops the core, then waits until its state is Idle. */
internal class PlaybackSyncCoroutine(
    private val stopper: PlaybackStopper,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        stopper.player.stop()
        stopper.timer.stateFlow.first { !isStarted(it) }
    }
}

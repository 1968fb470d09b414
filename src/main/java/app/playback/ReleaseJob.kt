/*
 * Releases the player in a fixed order. It first awaits awaitRelease on a background dispatcher,
 * then cancels the primary scope and clears the playing state. It may emit the idle state, and
 * finally runs ReleaseAction on the player thread.
 */
package app.playback

import app.concurrent.AppDispatchers as BackgroundDispatchers
import app.logging.log
import app.media.PlayerDispatchers
import app.player2.ReleaseResult
import app.player5.ReleaseAction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Cancels the adapter's primary scope, resets its playing state and releases the player.
 */
class ReleaseJob(private val adapter: ExoPlayerAdapter, private val resetOnRelease: Boolean) {
    suspend fun run(): ReleaseResult {
        val alive = withContext(BackgroundDispatchers.background()) {
            awaitRelease(adapter)
        }
        val result = ReleaseResult(alive)
        // Cancelling stops the event collections and any restart launched on this scope before the
        // player is released.
        adapter.primaryScope.cancel()
        log(4, null, "release", null)
        adapter.playingState = PlayingStateHolder(null)
        if (resetOnRelease) {
            // The idle emission uses the secondary scope because the primary scope is already
            // cancelled, and it starts before ReleaseAction runs.
            adapter.secondaryScope.launch(start = CoroutineStart.UNDISPATCHED) {
                IdleStateJob(adapter).run()
            }
        }
        withContext(PlayerDispatchers.playerThread()) {
            ReleaseAction(adapter.player, null).invokeSuspend(Unit)
        }
        // The result carries the value awaited before cancellation, not anything returned by
        // ReleaseAction.
        return result
    }
}

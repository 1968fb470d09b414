/*
 * Player listener that resumes a waiting coroutine the first time playback becomes active, then
 * unregisters itself.
 */
package listener;

import androidx.media3.common.Player;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.NotCompleted;

public final class PlaybackToggleListener implements Player.Listener {
    public final CancellableContinuationImpl continuation;
    public final Player player;

    public PlaybackToggleListener(CancellableContinuationImpl continuation, Player player) {
        this.continuation = continuation;
        this.player = player;
    }

    @Override // Player.Listener
    public final void onIsPlayingChanged(boolean active) {
        // Transitions to not playing are ignored, and the coroutine keeps waiting.
        if (active) {
            CancellableContinuationImpl continuation = this.continuation;
            // resume only while the continuation is still pending, then stop listening
            if (continuation.getState$kotlinx_coroutines_core() instanceof NotCompleted) {
                // Checking the state first keeps a cancelled or already resumed continuation from
                // being resumed again, for example when the waiting coroutine was cancelled while
                // the listener stayed attached.
                continuation.resumeWith(Unit.INSTANCE);
                this.player.removeListener(this);
            }
        }
    }
}

package listener;

import J2.o0_2;
import J2.w0_2;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.NotCompleted;

/**
 * Resumes a waiting coroutine once the player reports it is active, then detaches itself.
 */
public final class PlaybackToggleListener implements o0_2 {
    public final CancellableContinuationImpl continuation;
    public final w0_2 player;

    public PlaybackToggleListener(CancellableContinuationImpl continuation, w0_2 player) {
        this.continuation = continuation;
        this.player = player;
    }

    @Override // J2.o0_2
    public final void l(boolean active) {
        // Inactive reports are ignored, and the listener stays registered until an active one
        // arrives.
        if (active) {
            CancellableContinuationImpl continuation = this.continuation;
            // resume only while the continuation is still pending, then stop listening
            if (CancellableContinuationImpl.g.get(continuation) instanceof NotCompleted) {
                continuation.resumeWith(Unit.INSTANCE);
                this.player.C0(this);
            }
        }
    }
}

package app.playback.core;

import rc.c_2;

/**
 * Saved state for PlaybackSwapController.await; owner persists across suspension, and k re-enters
 * await with 0 and this continuation.
 */
public final class WaitContinuation extends c_2 {

    public final PlaybackSwapController swapController;
    public PlaybackSwapController owner;
    public Object result;
    public int label;

    public WaitContinuation(PlaybackSwapController swapController,
                            c_2 continuation) {
        super(continuation);
        this.swapController = swapController;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return swapController.await(0L, this);
    }
}

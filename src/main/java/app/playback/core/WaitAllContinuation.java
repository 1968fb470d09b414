package app.playback.core;

import rc.c_2;

/**
 * Saved state for PlaybackSwapController.awaitAll; owner persists across suspension, and k
 * re-enters awaitAll with 0, null and this continuation.
 */
public final class WaitAllContinuation extends c_2 {

    public final PlaybackSwapController swapController;
    public PlaybackSwapController owner;
    public Object result;
    public int label;

    public WaitAllContinuation(PlaybackSwapController swapController,
                               c_2 continuation) {
        super(continuation);
        this.swapController = swapController;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return swapController.awaitAll(0L, null, this);
    }
}

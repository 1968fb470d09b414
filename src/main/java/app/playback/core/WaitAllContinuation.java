package app.playback.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for PlaybackSwapController.waitForSwapWith; owner persists across suspension, and invokeSuspend
 * re-enters awaitAll with 0, null and this continuation.
 */
public final class WaitAllContinuation extends ContinuationImpl {

    public final PlaybackSwapController swapController;
    public PlaybackSwapController owner;
    public Object result;
    public int label;

    public WaitAllContinuation(PlaybackSwapController swapController,
                               ContinuationImpl continuation) {
        super(continuation);
        this.swapController = swapController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return swapController.waitForSwapWith(0L, null, this);
    }
}

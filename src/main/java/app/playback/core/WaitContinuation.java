package app.playback.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for PlaybackSwapController.waitForSwap; owner persists across suspension, and invokeSuspend re-enters
 * waitForSwap with 0 and this continuation.
 */
public final class WaitContinuation extends ContinuationImpl {

    public final PlaybackSwapController swapController;
    public PlaybackSwapController owner;
    public Object result;
    public int label;

    public WaitContinuation(PlaybackSwapController swapController,
                            ContinuationImpl continuation) {
        super(continuation);
        this.swapController = swapController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return swapController.waitForSwap(0L, this);
    }
}

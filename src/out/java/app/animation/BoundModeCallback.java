/*
 * Holds the arguments for FutureUtil.renderBound, and when invoked with a composer it calls
 * renderBound with them and returns Unit. The changed argument is only unboxed, so a null there
 * throws.
 */
package app.animation;

import androidx.compose.runtime.Composer;

import X.p_2;

import app.future.FutureUtil;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class BoundModeCallback implements Function2 {
    public final boolean enabled;
    public final p_2 handler;
    public final p_2 fallbackHandler;
    public final long timeoutMillis;
    public final long intervalMillis;
    public final CallbackMode mode;
    public final int flags;
    public final int retries;

    public BoundModeCallback(boolean enabled, p_2 handler,
                             p_2 fallbackHandler, long timeoutMillis,
                             long intervalMillis, CallbackMode mode,
                             int flags, int retries) {
        this.enabled = enabled;
        this.handler = handler;
        this.fallbackHandler = fallbackHandler;
        this.timeoutMillis = timeoutMillis;
        this.intervalMillis = intervalMillis;
        this.mode = mode;
        this.flags = flags;
        this.retries = retries;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The change flag comes from flags with bit 0 forced on, so flags 4 gives T(5). Retries is
        // passed after that flag as the trailing argument rather than alongside the other stored
        // values, so its position must match renderBound's parameter order.
        int changedFlag = L.d_2.T(flags | 1);

        FutureUtil.renderBound(
                enabled, handler, fallbackHandler, timeoutMillis,
                intervalMillis, mode, (Composer) composer, changedFlag, retries
        );

        return Unit.INSTANCE;
    }
}

/*
 * Keeps a tag, a handler and a timeout, and when invoked with a composer it calls LabelKt.Label
 * with them and returns Unit; the changed argument is unboxed but not used.
 */
package app.animation;

import androidx.compose.runtime.Composer;

import X.p_2;

import app.label.LabelKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class BoundCallback implements Function2 {
    public final String tag;

    public final p_2 handler;

    public final long timeoutMillis;

    public final int flags;

    public BoundCallback(String tag, p_2 handler, long timeoutMillis, int flags) {
        this.tag = tag;
        this.handler = handler;
        this.timeoutMillis = timeoutMillis;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // Bit 0 is forced on before T, so flags 0 becomes T(1) and flags 3 stays T(3).
        int changedFlag = L.d_2.T(flags | 1);
        LabelKt.Label(tag, handler, timeoutMillis, (Composer) composer, changedFlag);
        return Unit.INSTANCE;
    }
}

package app.flow;

import Ud.S_2;

import kc.z_2;

import v.k0_2;

public final class StateCollector {
    public k0_2 state;
    public int previous;
    public int current;

    /**
     * Stores the state first, then collects. A suspended collection returns COROUTINE_SUSPENDED,
     * and every other result is replaced by z_2.a. The fields previous and current are not touched
     * here.
     */
    public final Object collectState(k0_2 state, rc.j continuation) {
        this.state = state;
        var collectedValues = S_2.h(L.d_2.Q(new ResultSupplier(state, 0)));
        var lazyComputer = new ResumableAction(this, 0, state);
        var suspendLambdaCollector = new SuspendBlock(lazyComputer, 0);
        var suspensionPoint = collectedValues.c(suspendLambdaCollector, continuation);
        var coroutineSuspended = qc.a_2.COROUTINE_SUSPENDED;
        z_2 unit = z_2.a;
        if (suspensionPoint != coroutineSuspended) {
            suspensionPoint = unit;
        }
        if (suspensionPoint == coroutineSuspended) {
            return suspensionPoint;
        }
        return unit;
    }
}

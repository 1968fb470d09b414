package app.flow;

import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowKt;

public final class StateCollector {
    public ScrollableState state;
    public int previous;
    public int current;

    /**
     * Stores the state first, then collects. A suspended collection returns COROUTINE_SUSPENDED,
     * and every other result is replaced by Unit. The fields previous and current are not touched
     * here.
     */
    public final Object collectState(ScrollableState state, Continuation continuation) {
        this.state = state;
        var collectedValues = FlowKt.distinctUntilChanged(SnapshotStateKt.snapshotFlow(new ResultSupplier(state, 0)));
        var lazyComputer = new ResumableAction(this, 0, state);
        var suspendLambdaCollector = new SuspendBlock(lazyComputer, 0);
        var suspensionPoint = collectedValues.collect(suspendLambdaCollector, continuation);
        var coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Unit unit = Unit.INSTANCE;
        if (suspensionPoint != coroutineSuspended) {
            suspensionPoint = unit;
        }
        if (suspensionPoint == coroutineSuspended) {
            return suspensionPoint;
        }
        return unit;
    }
}

/*
 * Continuation state for a SuspendFunction, with block and lastValue$delegate stored alongside
 * result and label. Resuming it calls back into function with this object.
 */
package flow;

import app.ui.SuspendFunction;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectRestartState extends ContinuationImpl {
    public SuspendFunction block;
    public Object lastValue$delegate;
    public Object result;
    public int label;
    public final SuspendFunction function;

    public CollectRestartState(SuspendFunction suspendFunction, Continuation continuation) {
        super(continuation);
        this.function = suspendFunction;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // result is saved first so that it is set before function is invoked again.
        this.result = obj;
        // mark the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // function receives null as its first argument and this object as its continuation.
        return this.function.invoke(null, this);
    }
}

/*
 * Continuation state for ChildSuspendFunction. It holds the resumed value and a label, and
 * resuming it re-enters the owner's invoke with this object.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChildContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChildSuspendFunction owner;

    public ChildContinuation(ChildSuspendFunction childSuspendFunction, Continuation continuation) {
        super(continuation);
        this.owner = childSuspendFunction;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // The value is stored before invoke runs, so it is already in place when the owner is
        // re-entered.
        this.result = obj;
        // mark the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // The owner gets null as its first argument and this object as its continuation.
        return this.owner.invoke(null, this);
    }
}

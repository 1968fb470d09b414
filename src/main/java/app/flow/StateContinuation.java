/*
 * Continuation for SuspendBlock.emit; k saves the resumed value, sets the sign bit of label and
 * calls emit with a null value and this object.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import rc.c_2;

public final class StateContinuation extends c_2 {
    public Object result;
    public int label;
    public final SuspendBlock owner;

    public StateContinuation(SuspendBlock SuspendBlock, Continuation continuation) {
        super(continuation);
        this.owner = SuspendBlock;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}

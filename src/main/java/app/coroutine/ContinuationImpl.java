/*
 * Resumes a suspended call: it stores the resumed result, flags the label, and re-enters
 * SuspendingCalls.invoke with itself as state.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import coroutines.SuspendContinuation;

import crashdata.SuspendingCalls;

public final class ContinuationImpl extends SuspendContinuation {
    public Object result;
    public int label;

    public ContinuationImpl(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the top bit and keeps the low bits, so both the flag and the saved state
        // number reach the re-entered call.
        this.label |= 0x80000000;
        return SuspendingCalls.invoke(null, this);
    }
}

/*
 * Continuation frame for a retrying emit on a SuspendBlock; it stores the resumed value and
 * re-enters the owner's emit with itself as the continuation.
 */
package app.media2;

import app.flow.SuspendBlock;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ConfigRetryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendBlock owner;
    
    public ConfigRetryContinuation(SuspendBlock owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    // Stores the result, flags the resumed call and re-enters the owning block.
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit follows the Kotlin coroutine convention for marking a resumption;
        // label 2, for example, becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit((Object)null, (Continuation)this);
    }
}

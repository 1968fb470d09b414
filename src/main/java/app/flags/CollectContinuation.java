/*
 * Holds the saved state of a suspended Pipeline.collect call. invokeSuspend stores the resumed
 * value in input, sets the sign bit of label, and calls collect again with this same continuation.
 */
package app.flags;

import app.pipeline.Pipeline;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public Pipeline stage;
    public Object input;
    public int label;
    public final Pipeline owner;

    public CollectContinuation(Pipeline pipeline, Continuation continuation) {
        super(continuation);
        this.owner = pipeline;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(this);
    }
}

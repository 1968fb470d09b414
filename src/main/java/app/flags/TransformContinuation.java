/*
 * Holds the saved state of a suspended Pipeline.transform call. invokeSuspend records the value it
 * is resumed with, ORs the sign bit into label, and re-enters transform with this continuation.
 */
package app.flags;

import app.pipeline.Pipeline;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransformContinuation extends ContinuationImpl {
    public Pipeline stage;
    public Object input;
    public int label;
    public final Pipeline owner;

    public TransformContinuation(Pipeline pipeline, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = pipeline;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.transform(this);
    }
}

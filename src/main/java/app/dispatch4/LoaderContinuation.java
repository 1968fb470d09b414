/*
 * Resumes a suspended loader: each resumption stores the value in result, sets the top bit of
 * label, and calls the loader's emit again with a null value and this continuation.
 */
package app.dispatch4;

import app.flow.SuspendBlock;

public final class LoaderContinuation extends rc.c_2 {
    public final SuspendBlock loader;

    public Object result;
    public int label;

    public LoaderContinuation(SuspendBlock loader, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.loader.emit(null, this);
    }
}

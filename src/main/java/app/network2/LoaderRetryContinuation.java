/*
 * Resumes a suspended loader: each resumption stores the value in result, sets the top bit of
 * label, then re-enters the loader's emit with a null value and itself.
 */
package app.network2;

import app.flow.SuspendBlock;

public final class LoaderRetryContinuation extends rc.c_2 {
    public final SuspendBlock loader;

    public Object result;
    public int label;

    public LoaderRetryContinuation(SuspendBlock loader, kotlin.coroutines.Continuation continuation) {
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

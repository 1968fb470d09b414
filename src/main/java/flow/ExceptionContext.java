/*
 * CoroutineContext that pairs a Throwable with another context and answers every context operation
 * from that delegate alone.
 */
package flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ExceptionContext implements CoroutineContext {
    /**
     * The cause is held for callers to read; plus, fold, minusKey and get never consult it.
     */
    public final Throwable cause;
    public final CoroutineContext delegate;

    public ExceptionContext(Throwable th2, CoroutineContext coroutineContext) {
        this.cause = th2;
        this.delegate = coroutineContext;
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        // The result comes wholly from the delegate, so this wrapper is not part of the combined
        // context.
        return this.delegate.plus(coroutineContext);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final Object fold(Object obj, Function2 function2) {
        return this.delegate.fold(obj, function2);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.delegate.minusKey(key);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.delegate.get(key);
    }
}

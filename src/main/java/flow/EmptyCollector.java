/*
 * Continuation with an empty context that ignores whatever it is resumed with, whether a value or
 * a failure.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyCollector implements Continuation<Object> {
    /**
     * One shared instance suffices because the class holds no state.
     */
    public static final EmptyCollector instance = new EmptyCollector();

    @Override // kotlin.coroutines.Continuation
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override // kotlin.coroutines.Continuation
    public final void resumeWith(Object obj) {
    }
}

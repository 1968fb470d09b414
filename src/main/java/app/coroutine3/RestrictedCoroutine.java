package app.coroutine3;

import app.context.Continuation;
import app.context.CoroutineContext;
import app.context.IoDispatcher;

public abstract class RestrictedCoroutine extends BaseContinuation {

    /**
     * A null continuation is accepted; otherwise its context must be exactly
     * IoDispatcher.INSTANCE.
     */
    public RestrictedCoroutine(Continuation continuation) {
        super(continuation);
        if (continuation != null) {
            if (!(continuation.getContext() == IoDispatcher.INSTANCE)) {
                throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
            }
        }
    }

    /**
     * Always reports IoDispatcher.INSTANCE, whatever the parent continuation uses.
     */
    @Override
    public final CoroutineContext getContext() {
        return IoDispatcher.INSTANCE;
    }
}

/*
 * Holds the saved state of a suspended ObserverHost.handle call. invokeSuspend records the resumed
 * value in result, sets the sign bit of label, and calls handle again with this continuation.
 */
package app.radio;

import app.state.State;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StationContinuation extends ContinuationImpl {
    public Object input;
    public State state;
    public Object result;
    public int label;
    public final ObserverHost owner;

    public StationContinuation(ObserverHost observerHost, ContinuationImpl continuation) {
        super(continuation);
        this.owner = observerHost;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handle(this);
    }
}

package flow;

import kotlin.coroutines.Continuation;

/**
 * A compiled suspend function that ChildContinuation re-enters on resumption.
 */
public interface ChildSuspendFunction {
    Object invoke(Object argument, Continuation continuation);
}

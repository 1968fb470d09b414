package app.ui;

import kotlin.coroutines.Continuation;

/**
 * A compiled suspend function that CollectRestartState re-enters on resumption.
 */
public interface SuspendFunction {
    Object invoke(Object argument, Continuation continuation);
}

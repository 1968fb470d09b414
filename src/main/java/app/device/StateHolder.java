/*
 * Holds one shared mutable state flow whose value starts as null.
 */
package app.device;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StateHolder {
    public final MutableStateFlow state = StateFlowKt.MutableStateFlow(null);
}

package app.device;

import Ud.S_2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateHolder {
    /**
     * Starts as null, so readers must cope with no state before the first value is set.
     */
    public final MutableStateFlow state = S_2.b(null);
}

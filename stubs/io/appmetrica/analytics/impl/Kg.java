// Stand-in for an AppMetrica internal (io.appmetrica.analytics.impl.Kg): the component that is given its state once the activation barrier lifts.
// It records, in order, what the app hands it.
package io.appmetrica.analytics.impl;

import java.util.ArrayList;
import java.util.List;

public final class Kg {
    public final List<Object> received = new ArrayList<>();

    public static void a(Kg target, sa_2 state) {
        target.received.add(state);
    }
}

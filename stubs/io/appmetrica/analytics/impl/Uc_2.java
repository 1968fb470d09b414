// Stand-in for an AppMetrica internal (io.appmetrica.analytics.impl.Uc_2): a consumer of W_2 values.
// It records, in order, what the app hands it.
package io.appmetrica.analytics.impl;

import java.util.ArrayList;
import java.util.List;

public final class Uc_2 {
    public final List<Object> received = new ArrayList<>();

    public static void a(Uc_2 target, W_2 value) {
        target.received.add(value);
    }
}

// Stand-in for an AppMetrica internal (io.appmetrica.analytics.impl.L0_2): a component started with the application context.
// It records, in order, what the app hands it.
package io.appmetrica.analytics.impl;

import java.util.ArrayList;
import java.util.List;

public final class L0_2 {
    public final List<Object> received = new ArrayList<>();

    public static void a(L0_2 target, android.content.Context context) {
        target.received.add(context);
    }
}

// Stand-in for an AppMetrica internal (io.appmetrica.analytics.impl.S0_2): the plugin error reporter.
// It records, in order, what the app hands it.
package io.appmetrica.analytics.impl;

import java.util.ArrayList;
import java.util.List;

public final class S0_2 {
    public final List<Object> received = new ArrayList<>();

    public static void a(S0_2 target, io.appmetrica.analytics.plugins.PluginErrorDetails details) {
        target.received.add(details);
    }
}

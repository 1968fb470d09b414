// Stand-in for an AppMetrica internal (io.appmetrica.analytics.impl.Dk): the real-time-monitoring reporter.
// It records, in order, what the app hands it.
package io.appmetrica.analytics.impl;

import java.util.ArrayList;
import java.util.List;

public final class Dk {
    public final List<Object> received = new ArrayList<>();

    public static void a(Dk target, io.appmetrica.analytics.RtmConfig config) {
        target.received.add(config);
    }

    public static void a(Dk target, io.appmetrica.analytics.RtmClientEvent event) {
        target.received.add(event);
    }

    public static void a(Dk target, io.appmetrica.analytics.RtmErrorEvent event) {
        target.received.add(event);
    }
}

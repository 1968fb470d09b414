// Stand-in for an AppMetrica internal (io.appmetrica.analytics.locationinternal.impl.o0_2): the location module, given location data and remote configs.
// It records, in order, what the app hands it.
package io.appmetrica.analytics.locationinternal.impl;

import java.util.ArrayList;
import java.util.List;

public final class o0_2 {
    public final List<Object> received = new ArrayList<>();

    public static void a(o0_2 target, c_2 location) {
        target.received.add(location);
    }

    public static void a(o0_2 target, io.appmetrica.analytics.modulesapi.internal.service.ModuleRemoteConfig config) {
        target.received.add(config);
    }
}

// Stand-in for an AppMetrica internal (io.appmetrica.analytics.impl.B1_2): a task run with its captured
// arguments. It records each argument array it is run with.
package io.appmetrica.analytics.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class B1_2 {
    public static final List<Object[]> runs = Collections.synchronizedList(new ArrayList<>());

    private B1_2() {
    }

    public static void a(Object[] arguments) {
        runs.add(arguments.clone());
    }
}

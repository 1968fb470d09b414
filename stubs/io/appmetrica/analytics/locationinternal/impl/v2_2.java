// Stand-in for an AppMetrica internal (io.appmetrica.analytics.locationinternal.impl.v2_2): a location
// task the app runs; it counts its runs.
package io.appmetrica.analytics.locationinternal.impl;

public final class v2_2 {
    public int runs;

    public static void a(v2_2 task) {
        task.runs++;
    }
}

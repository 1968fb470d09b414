/*
 * Immutable pair of a Handler and a MetricsData value, both set once in the constructor.
 */
package app.registry;

import functions.Handler;

import metrics.MetricsData;

public final class Pair2 {
    public final Handler info;
    public final MetricsData metrics;

    public Pair2(Handler handler, MetricsData metricsData) {
        this.info = handler;
        this.metrics = metricsData;
    }
}

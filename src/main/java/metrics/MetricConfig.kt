package metrics

import stats.Handle

/** Starts a measurement and hands back its handle. */
interface MetricConfig {
    fun run(): Handle
}

package metrics

import stats.MetricRegistry

object Histograms {
    /** The process's histogram registry. */
    @JvmStatic
    val instance: MetricRegistry
        get() = MetricRegistry.DEFAULT
}

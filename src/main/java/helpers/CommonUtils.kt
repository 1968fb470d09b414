package helpers

import stats.MetricRegistry

object CommonUtils {
    /** The process's histogram registry. */
    @JvmStatic
    fun defaultRegistry(): MetricRegistry = MetricRegistry.DEFAULT
}

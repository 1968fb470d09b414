/*
 * Converts CPU tick counts over a wall-clock interval into a sample and adds it to a histogram
 * chosen by name. The histogram is created on first use and cached in a CompactMap, so later
 * samples with the same name go to the same histogram. The scale is usually DEFAULT_SCALE, the
 * clock's ticks per second.
 */
package pulse.cpu

import clock.ClockConfig
import clock.ClockTicks
import collection.CompactMap
import helpers.CommonUtils
import metrics.Histograms
import stats.MetricBucket
import java.util.concurrent.TimeUnit

open class HistogramRecorder(@JvmField val scale: Long, @JvmField val timeoutMillis: Long) {
    @JvmField
    val histograms: CompactMap

    fun recordSample(
        histogramName: String,
        cpuTicks: Long,
        elapsedMillis: Long,
        factor: Long
    ) {
        val zeroIndex: Int = CpuMonitor.ZERO_INDEX
        // Integer arithmetic: with 200 ticks, factor 100, scale 100 and 1000 ms elapsed, the
        // sample is 200*1000*100/100/1000 = 200. Fractions are truncated, and an elapsedMillis of
        // zero throws ArithmeticException.
        val sample = cpuTicks * 1000 * factor / scale / elapsedMillis
        val histograms: CompactMap = this.histograms
        var histogram = histograms.get(histogramName) as MetricBucket?
        if (histogram == null) {
            val timeUnit = TimeUnit.MILLISECONDS
            val registry = Histograms.instance
            // Converting MILLISECONDS to milliseconds changes nothing, so the upper bound is
            // timeoutMillis clamped to Int.MAX_VALUE so that toInt cannot wrap; the histogram runs
            // from 10 to that bound in 100 buckets.
            histogram = CommonUtils.defaultRegistry().create(
                histogramName,
                timeUnit.toMillis(10).toInt(),
                timeUnit.toMillis(timeoutMillis).coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
                100
            )
            histograms.put(histogramName, histogram)
        }
        histogram.addTime(sample, TimeUnit.MILLISECONDS)
    }

    companion object {
        @JvmField
        val DEFAULT_SCALE: Long

        init {
            val config = ClockConfig.INSTANCE
            // The scale is the clock's ticks per second, so dividing by it turns ticks into
            // seconds.
            DEFAULT_SCALE = ClockTicks.ticksPerSecond
        }
    }

    init {
        histograms = CompactMap(0)
    }
}

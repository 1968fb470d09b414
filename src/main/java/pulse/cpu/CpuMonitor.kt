/*
 * Gathers everything that process CPU monitoring needs into one object: the caller's context,
 * scheduler, executor, parameters and broadcaster, plus recorders it builds itself. The histogram
 * recorder turns tick counts into samples and uses the clock's ticks per second as its scale. The
 * state holder is a UserSessionStore whose type 0 falls to the default branch, so it becomes an
 * empty metric-bucket cache. The process set is seeded from the parameters before any measurement
 * runs. The per-process maps start empty, the measurement task starts null and the last
 * measurement time starts at -1, so code reading them must handle those starting values.
 */
package pulse.cpu

import playback2.KeyboardController
import measurement.PendingTask
import logging.LogSink
import android.content.Context
import com.yandex.pulse.MeasurementBroadcasterImpl
import com.yandex.pulse.ProcessCpuMonitoringParams
import com.yandex.pulse.processcpu.MeasurementTask
import java.util.LinkedHashSet
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class CpuMonitor(
    context: Context,
    measurementScheduler: LogSink,
    backgroundExecutor: Executor,
    processCpuMonitoringParams: ProcessCpuMonitoringParams,
    measurementBroadcaster: MeasurementBroadcasterImpl
) : ProcessMonitor {
    @JvmField
    val processCpuMonitoringParams: ProcessCpuMonitoringParams
    @JvmField
    val context: Context
    @JvmField
    val measurementScheduler: LogSink
    @JvmField
    val backgroundExecutor: Executor
    @JvmField
    val measurementBroadcaster: MeasurementBroadcasterImpl

    /**
     * Built with a timeout of 500 seconds, which is 500,000 ms; each histogram it creates caps its
     * upper bound at that value.
     */
    @JvmField
    val histogramRecorder: HistogramRecorder
    @JvmField
    val cpuTimeHistogramRecorder: CpuTimeHistogramRecorder
    @JvmField
    val memoryRecorder: KeyboardController
    /**
     * Type 0 matches no branch of the UserSessionStore constructor, so the delegate is an empty
     * CompactMap that metricBucket fills by name.
     */
    @JvmField
    val stateHolder: UserSessionStore

    @JvmField
    val handler: PendingTask
    @JvmField
    var measurementTask: MeasurementTask? = null
    /**
     * A LinkedHashSet keeps the key order of processToHistogramBaseName and drops repeated names.
     */
    @JvmField
    var processNames: MutableSet<String>
    @JvmField
    var histogramsByProcess: Map<*, *> = emptyMap<Any?, Any?>()
    @JvmField
    var lastValuesByProcess: Map<*, *> = emptyMap<Any?, Any?>()
    /**
     * Holds -1 until a measurement time is stored.
     */
    @JvmField
    var lastMeasurementTime: Long = -1

    init {
        this.context = context
        this.measurementScheduler = measurementScheduler
        this.backgroundExecutor = backgroundExecutor
        this.processCpuMonitoringParams = processCpuMonitoringParams
        this.measurementBroadcaster = measurementBroadcaster


        this.histogramRecorder = HistogramRecorder(
            HistogramRecorder.DEFAULT_SCALE,
            TimeUnit.SECONDS.toMillis(500)
        )
        this.cpuTimeHistogramRecorder = CpuTimeHistogramRecorder(
            HistogramRecorder.DEFAULT_SCALE,
            10000000L
        )
        this.memoryRecorder = KeyboardController(9)
        this.stateHolder = UserSessionStore(0)

        this.handler = PendingTask(1, this)
        this.processNames = LinkedHashSet<String>()
        // The set is filled from the parameter map's keys, so it can change later without touching
        // the caller's map.
        this.processNames.addAll(processCpuMonitoringParams.processToHistogramBaseName.keys)
    }

    companion object {
        /**
         * HistogramRecorder.recordSample reads this value.
         */
        @JvmField
        val ZERO_INDEX = 0

        /**
         * 60,000 ms.
         */
        @JvmField
        val MINUTE_MILLIS: Long = TimeUnit.MINUTES.toMillis(1)

        /**
         * 3,600,000 ms.
         */
        @JvmField
        val HOUR_MILLIS: Long = TimeUnit.HOURS.toMillis(1)
    }
}

package pulse.cpu

import org.robolectric.RuntimeEnvironment
import app.dispatch5.TaskDispatcher
import com.yandex.pulse.MeasurementBroadcasterImpl
import com.yandex.pulse.ProcessCpuMonitoringParams
import logging.LogSink
import measurement.PendingTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CpuMonitorTest {
    /**
     * Each measurement pass gives the monitor a fresh measurement task for its processes, cancels
     * the one before, runs it on the background executor and flushes the pass's records once.
     */
    @Test
    fun aPassReplacesTheMeasurementAndRunsItInTheBackground() {
        val flushed = ArrayList<Int>()
        val sink = LogSink { flushed.add(it.size) }
        val executed = ArrayList<Runnable>()
        val monitor = CpuMonitor(RuntimeEnvironment.getApplication(), sink, { executed.add(it) },
            ProcessCpuMonitoringParams(mapOf("app" to "Cpu.Main")), MeasurementBroadcasterImpl())
        sink.pending.add(PendingTask(1, monitor))

        TaskDispatcher(17, sink).run()
        val first = monitor.measurementTask!!
        TaskDispatcher(17, sink).run()

        assertNotSame(first, monitor.measurementTask)
        assertTrue(first.h_2.get())
        assertEquals(setOf("app"), monitor.measurementTask!!.processNames)
        assertEquals(2, executed.size)
        assertSame(monitor.measurementTask, (executed[1] as TaskDispatcher).payload)
        assertEquals(2, flushed.size)
    }

    /** A sample is the CPU milliseconds per elapsed millisecond, scaled by the factor, in one histogram a name. */
    @Test
    fun samplesAreCpuMillisecondsPerElapsedTimeInAHistogramMadeOnFirstUse() {
        val recorder = HistogramRecorder(100, 500_000)
        recorder.recordSample("Cpu.Test", 50, 1000, 100)
        recorder.recordSample("Cpu.Test", 50, 1000, 100)
        val histogram = recorder.histograms.get("Cpu.Test") as stats.MetricBucket
        assertEquals(100L, histogram.sum)
        assertEquals(10, histogram.min)
        assertEquals(500_000, histogram.max)
    }
}

// Stand-in for the Pulse performance SDK's process-CPU measurement (com.yandex.pulse.processcpu.MeasurementTask):
// a() reads the CPU ticks (user + system) of each monitored process of the app from /proc.
// The monitor and record are the app's own objects, kept as given; h_2 cancels the task, d is the
// handler the app messages when a run ends.
package com.yandex.pulse.processcpu

import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import stats.MetricBucket
import java.util.concurrent.atomic.AtomicBoolean

class MeasurementTask(
    val context: Context,
    val monitor: Any,
    val processNames: Set<String>,
    val histogramsByProcess: Map<*, *>,
    val record: Any,
) {
    @JvmField
    val h_2 = AtomicBoolean(false)

    @JvmField
    val d = Handler(Looper.getMainLooper())

    val cpuTicksByProcess = LinkedHashMap<String, Long>()

    fun a() {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return
        for (process in manager.runningAppProcesses.orEmpty()) {
            if (process.processName !in processNames) continue
            val fields = runCatching {
                File("/proc/${process.pid}/stat").readText().substringAfterLast(')').trim().split(' ')
            }.getOrNull() ?: continue
            // After the command name, utime and stime are the 12th and 13th fields.
            cpuTicksByProcess[process.processName] = fields[11].toLong() + fields[12].toLong()
        }
    }

    companion object {
        /** The histogram of the measurement's own running time. */
        @JvmField
        val j = MetricBucket("Pulse.ProcessCpu.MeasurementTime", 1, 10_000, 50)
    }
}

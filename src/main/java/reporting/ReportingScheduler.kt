package reporting

import android.os.Handler
import android.os.Looper

/** Runs [task] once after an interval on the main looper; a() cancels it, b(interval) schedules it. */
class ReportingScheduler(private val task: Runnable, private val interval: Long = DEFAULT_INTERVAL) {
    private val handler = Handler(Looper.getMainLooper())
    private var enabled = false

    fun a() = handler.removeCallbacks(task)

    fun b(delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }

    fun start() = b(interval)

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        if (enabled) start() else a()
    }

    companion object {
        @JvmField
        val DEFAULT_INTERVAL = 30_000L
    }
}

// Stand-in for the private queue state of okio's AsyncTimeout (okio-jvm), which the watchdog copy
// in app.util.ComponentHelper (scheduleTimeout/awaitTimeout) reads and writes: the queue head,
// its lock condition, the idle timeout, and each node's next link, due time and state.
package we

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

open class e_2 : okio.Timeout() {
    @JvmField var e: Int = 0
    @JvmField var f: e_2? = null
    @JvmField var g: Long = 0L

    /** Called by the watchdog when this node's time is up. */
    open fun timedOut() {}

    companion object {
        @JvmField val lock = ReentrantLock()
        @JvmField val i = lock.newCondition()
        @JvmField val j = 60_000L
        @JvmField val k = TimeUnit.MILLISECONDS.toNanos(j)
        @JvmField var l: e_2? = null
    }
}

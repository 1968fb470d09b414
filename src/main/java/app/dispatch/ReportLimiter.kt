package app.dispatch

/**
 * Caps how many events of one key are reported: [limit] gives the cap (RetryTask: 5 or 100),
 * [key] the key of an event.
 */
class ReportLimiter(private val limit: () -> Any?, private val key: (Any?) -> Any?) {
    private val counts = HashMap<Any?, Int>()

    /** Whether [event] may still be reported; each accepted event counts against its key. */
    @Synchronized
    fun tryAcquire(event: Any?): Boolean {
        val k = key(event)
        val count = counts[k] ?: 0
        if (count >= (limit() as Number).toInt()) return false
        counts[k] = count + 1
        return true
    }
}

package logging

import measurement.PendingTask

/**
 * The measurements run on each pass (TaskDispatcher opcode 17): traffic samples (kind 0) and CPU
 * monitors; the pass ends by flushing [records] to [sink].
 */
class LogSink(@JvmField val sink: Sink) {
    @JvmField
    val pending = ArrayList<PendingTask>()
    @JvmField
    val records = ArrayList<LogRecord>()

    fun interface Sink {
        fun flush(records: List<LogRecord>)
    }
}

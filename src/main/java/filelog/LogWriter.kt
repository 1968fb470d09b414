package filelog

import java.io.File
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.locks.ReentrantLock

/**
 * Appends the app's log lines to [file]. FileLogTree queues its entries here, and the one worker
 * thread it starts (TaskRunner kind 4) takes them off [queue] and writes them.
 */
class LogWriter(val file: File) {

    /** Guards the start of [thread]. */
    val lock = ReentrantLock()

    /** The worker thread, null until the first entry is logged. */
    var thread: Thread? = null

    /** Lines (String) and entries (Runnable) waiting for the worker thread. */
    val queue: BlockingQueue<Any> = LinkedBlockingQueue()

    fun write(line: String) {
        file.parentFile?.mkdirs()
        file.appendText(line)
    }
}

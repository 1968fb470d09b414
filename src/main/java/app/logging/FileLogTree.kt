/*
 * Writes log entries through one LogWriter kept in LogStorage over the app's primaryLogs
 * directory, and the first FileLogTree created makes that writer. Each log call wraps the entry,
 * makes sure the writer's worker thread runs, and offers the entry to the writer's queue. The
 * worker is started only once, under the writer's lock, on the first log call.
 */
package app.logging

import com.music.radio.RadioApplication
import app.concurrent.TaskRunner
import dispatch.DispatchRunnable
import filelog.LogWriter
import shared.LogStorage
import threads.WorkerThread
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class FileLogTree(application: RadioApplication) : LogTree() {

    val fileLog: LogWriter

    init {
        if (LogStorage.primaryLog == null) {
            LogStorage.primaryLog = LogWriter(File(application.filesDir, "primaryLogs"))
        }
        fileLog = LogStorage.primaryLog
            ?: throw UninitializedPropertyAccessException("lateinit property primaryLog has not been initialized")
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val id = Thread.currentThread().id
        val entry = LogEntry(this, priority, id, tag, message, t)
        val writer = fileLog
        val lock = writer.lock
        // Holding the lock keeps two threads logging at the same moment from both starting a
        // worker.
        lock.lock()
        try {
            // The writer thread is started on first use.
            if (writer.thread == null) {
                val thread = WorkerThread(TaskRunner(4, writer))
                // Daemon, so it does not keep the process alive; priority 1 is
                // Thread.MIN_PRIORITY.
                thread.isDaemon = true
                thread.priority = 1
                thread.start()
                writer.thread = thread
            }
        } finally {
            lock.unlock()
        }
        writer.queue.offer(DispatchRunnable(writer, 16, entry))
    }

    companion object {
        @JvmField
        val ISO_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US)
    }
}

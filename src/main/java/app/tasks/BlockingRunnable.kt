package app.tasks

import android.os.Handler

/**
 * Runs [block] on [handler]'s thread, keeps its result and wakes the threads waiting on the
 * handler's monitor.
 */
class BlockingRunnable<T>(private val handler: Handler, private val block: ResultCallable<T>) : Runnable {
    @Volatile
    var isDone = false
        private set

    @Volatile
    var result: T? = null
        private set

    override fun run() {
        result = block.run()
        synchronized(handler) {
            isDone = true
            (handler as Object).notifyAll()
        }
    }
}

package app.jobs

import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * The parent job of a TaskScope: resetJob cancels everything launched so far, runs the added
 * callbacks and starts a fresh job.
 */
class JobHandle(private val supervisor: Boolean) {
    private val callbacks = java.util.concurrent.CopyOnWriteArrayList<() -> Unit>()

    @Volatile
    var job: Job = newJob()
        private set

    fun resetJob() {
        job.cancel()
        callbacks.forEach { it() }
        job = newJob()
    }

    fun addCallback(callback: () -> Unit) {
        callbacks.add(callback)
    }

    private fun newJob(): Job = if (supervisor) SupervisorJob() else Job()
}

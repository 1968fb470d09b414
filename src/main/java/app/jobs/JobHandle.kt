package app.jobs

import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/** The parent job of a TaskScope: resetJob cancels everything launched so far and starts a fresh job. */
class JobHandle(private val supervisor: Boolean) {
    @Volatile
    var job: Job = newJob()
        private set

    fun resetJob() {
        job.cancel()
        job = newJob()
    }

    private fun newJob(): Job = if (supervisor) SupervisorJob() else Job()
}

package app.player5

import kotlinx.coroutines.Job

/** The session's running work (its state reporting), which release ends. */
class SessionTimer(private val job: Job) {
    fun cancel() = job.cancel()
}

package app.concurrent

import app.jobs.JobHandle
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** A scope whose coroutines run under the handle's current job, so a reset handle gives fresh launches. */
class TaskScope(private val handle: JobHandle, private val context: CoroutineContext) : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = handle.job + context
}

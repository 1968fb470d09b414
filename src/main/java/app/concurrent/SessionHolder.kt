package app.concurrent

import kotlin.coroutines.CoroutineContext

/**
 * A session's coroutine context, the callbacks registered to run when it ends, and the job that
 * TaskRunner kind 0 makes from the context and the deferred its callback receives.
 */
class SessionHolder(@JvmField val context: CoroutineContext) {
    @JvmField
    val registry = Registry()

    @JvmField
    var job: CoroutineContext? = null

    class Registry {
        @JvmField
        val callbacks = ArrayList<() -> Any?>()
    }
}

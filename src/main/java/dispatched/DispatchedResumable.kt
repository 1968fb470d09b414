/*
 * Adapts a Resumable to a CoroutineDispatcher. The wrapper reports the inner continuation's
 * context, so isDispatchNeeded and dispatch both judge the context the wrapped continuation runs
 * with.
 */
package dispatched

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Runnable
import tasks.Resumable

/** Resumes [continuation] on [dispatcher] when it asks to dispatch, else in place. */
class DispatchedResumable(val dispatcher: CoroutineDispatcher, val continuation: Resumable) : Resumable {

    override val context: CoroutineContext get() = continuation.context

    override fun resumeWith(result: Result<Any?>) {
        if (dispatcher.isDispatchNeeded(context)) {
            // The captured result reaches the continuation later, on the dispatcher.
            dispatcher.dispatch(context, Runnable { continuation.resumeWith(result) })
        } else {
            continuation.resumeWith(result)
        }
    }
}

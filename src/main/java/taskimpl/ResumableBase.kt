package taskimpl

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import tasks.Resumable

/**
 * A coroutine frame: each resume runs [invokeSuspend] once, and an outcome that is not
 * COROUTINE_SUSPENDED resumes [completion].
 */
abstract class ResumableBase(val completion: Resumable?) : Resumable {

    abstract fun invokeSuspend(result: Result<Any?>): Any?

    open fun create(receiver: Any?, completion: Resumable): Resumable =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result)
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion!!.resumeWith(outcome)
    }
}

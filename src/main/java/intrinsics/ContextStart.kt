package intrinsics

import kotlin.coroutines.CoroutineContext
import taskimpl.ResumableImpl
import tasks.Resumable

/** [RestrictedStart] for a coroutine whose context is not empty, so it can be intercepted. */
class ContextStart(completion: Resumable, context: CoroutineContext, private val block: (Any?, Resumable) -> Any?, private val receiver: Any?) : ResumableImpl(completion, context) {

    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {
        0 -> { label = 1; result.getOrThrow(); block(receiver, this) }
        1 -> { label = 2; result.getOrThrow() }
        else -> throw IllegalStateException("This coroutine had already completed")
    }
}

package intrinsics

import kotlin.coroutines.CoroutineContext
import taskimpl.ResumableBase
import tasks.Resumable

/**
 * The first frame of a coroutine started from a plain block in the empty context: the first
 * resume runs [block] with [receiver], the second hands on its result.
 */
class RestrictedStart(completion: Resumable, private val receiver: Any?, private val block: (Any?, Resumable) -> Any?) : ResumableBase(completion) {

    private var label = 0

    override val context: CoroutineContext get() = completion!!.context

    override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {
        0 -> { label = 1; result.getOrThrow(); block(receiver, this) }
        1 -> { label = 2; result.getOrThrow() }
        else -> throw IllegalStateException("This coroutine had already completed")
    }
}

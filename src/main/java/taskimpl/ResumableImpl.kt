package taskimpl

import kotlin.coroutines.CoroutineContext
import tasks.Resumable

/** A coroutine frame with its own context; [interceptedCache] keeps its intercepted form. */
abstract class ResumableImpl(completion: Resumable?, override val context: CoroutineContext) : ResumableBase(completion) {

    var interceptedCache: Resumable? = null
}

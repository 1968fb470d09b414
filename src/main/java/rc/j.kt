@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package rc

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Kotlin's SuspendLambda (the frame of a suspend lambda of the given arity) under its short name;
 * k is invokeSuspend, given the raw result (a value, or the failure throwOnFailure throws).
 */
abstract class j(arity: Int, completion: Continuation<Any?>?) : SuspendLambda(arity, completion) {
    abstract fun k(result: Any?): Any?

    final override fun invokeSuspend(result: Result<Any?>): Any? = k(result.value)
}

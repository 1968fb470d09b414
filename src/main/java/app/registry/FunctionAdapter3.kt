package app.registry

import app.playable.QueueState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.resume

/**
 * Mode 1 calls target.invoke(t, v) directly; mode 0 starts target as a coroutine with t and v.
 */
class FunctionAdapter3 : (Any?, Any?, Any?) -> Any? {

    /**
     * 0 = a suspending handler
     * 1 = a plain two-argument handler
     */
    private val mode: Int
    private val target: Any

    constructor(fn: (Any?, Any?) -> Any?) {
        mode = 1
        target = fn
    }

    constructor(fn: suspend (QueueState?, Nothing?) -> Unit) {
        mode = 0
        target = fn
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(t: Any?, v: Any?, p3: Any?): Any? {
        // p3 may be null only in mode 1; mode 0 throws on null.
        val completion = p3 as Continuation<Unit>?
        return if (mode == 0) {
            val block = target as suspend (QueueState?, Nothing?) -> Unit
            // Started in the caller's thread, without the completion's interceptor.
            suspend { block(t as QueueState?, v as Nothing?) }.createCoroutineUnintercepted(completion!!).resume(Unit)
            COROUTINE_SUSPENDED
        } else {
            (target as (Any?, Any?) -> Any?).invoke(t, v)
        }
    }
}

/*
 * A three-argument suspend lambda whose body is picked by runner. invoke checks the argument
 * shapes, creates a fresh instance tied to the caller's continuation and runs invokeSuspend once.
 * label records progress: 0 before the first step, 1 after it, and any other value is treated as a
 * resume that came before invoke. The file-level suppressions allow subclassing the internal
 * SuspendLambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.player

import kotlin.Unit
import command.QueueCommand
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class SuspendBlock(arity: Int, completion: Continuation<Any?>?, @JvmField val runner: Int) : SuspendLambda(arity, completion), Function3<Any?, Any?, Any?, Any?> {

    @JvmField
    var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?, continuation: Any?): Any? {
        when (runner) {
            0 -> {
                if (p1 != null) throw ClassCastException()
                if (p2 != null) throw ClassCastException()
                // A new instance starts with label 0, so the receiver's own state is never
                // advanced by invoke.
                val block = SuspendBlock(3, continuation as Continuation<Any?>?, 0)
                block.invokeSuspend(Result.success(Unit))
            }
            1 -> {
                if (p1 != null) throw ClassCastException()
                if (p2 != null) throw ClassCastException()
                val block = SuspendBlock(3, continuation as Continuation<Any?>?, 1)
                block.invokeSuspend(Result.success(Unit))
            }
            2 -> {
                if (p1 != null) throw ClassCastException()
                if (p2 != null) throw ClassCastException()
                val block = SuspendBlock(3, continuation as Continuation<Any?>?, 2)
                block.invokeSuspend(Result.success(Unit))
            }
            3 -> {
                if (p1 != null) throw ClassCastException()
                if (p2 != null) throw ClassCastException()
                val block = SuspendBlock(3, continuation as Continuation<Any?>?, 3)
                block.invokeSuspend(Result.success(Unit))
            }
            else -> {
                if (p1 != null) throw ClassCastException()
                // Unlike the other branches, p2 may be null or a QueueCommand, and the new block
                // always gets runner 4 whatever this instance's runner is.
                p2 as QueueCommand?
                val block = SuspendBlock(3, continuation as Continuation<Any?>?, 4)
                block.invokeSuspend(Result.success(Unit))
            }
        }
        return Unit
    }

    override fun invokeSuspend(o: Result<Any?>): Any? {
        when (label) {
            0 -> {
                // getOrThrow rethrows a failure passed to the first step; label is set before the
                // body runs so a later resume takes the label-1 path.
                o.getOrThrow()
                label = 1
                // the body's first call always fails
                throw NullPointerException()
            }
            1 -> {
                // On resume at label 1, a failed result is rethrown and a successful one is
                // returned as the lambda's result.
                o.getOrThrow()
                return o.getOrThrow()
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }
}

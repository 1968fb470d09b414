/*
 * A two-step state machine that runs suspendBlock with two fixed arguments. invoke makes a fresh
 * copy bound to the given continuation and starts it; label 0 calls the block, and label 1 returns
 * the value it is resumed with.
 */
package app.registry

import kc.z_2
import yc.k_2
import yc.o_2
import pc.d_2
import rc.j

class SuspendInvokeCoroutine(
    private val suspendBlock: o_2,
    private val firstArg: Any?,
    private val secondArg: Any?,
    completion: d_2?
) : j(1, completion), k_2 {

    private var label = 0

    override fun invoke(obj: Any?): Any? {
        val continuation = obj as d_2?
        return SuspendInvokeCoroutine(
            suspendBlock,
            firstArg,
            secondArg,
            continuation
        ).k(z_2.a)
    }

    override fun k(result: Any?): Any? {
        return when (label) {

            0 -> {
                n7.a_2.n(result)
                // Set before the call, so a resume after suspension takes branch 1.
                label = 1
                suspendBlock(firstArg, secondArg, this)
            }

            1 -> {
                n7.a_2.n(result)
                result
            }

            else ->
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}

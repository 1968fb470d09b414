package app.player

import kotlin.Unit

class SuspendBlock(arity: Int, completion: pc.d_2?, @JvmField val runner: Int) : rc.j(arity, completion), yc.o_2 {

    @JvmField
    var label: Int = 0

    override fun f(p1: Any?, p2: Any?, continuation: Any?): Any? {
        when (runner) {
            0 -> {
                if (p1 != null) throw ClassCastException()
                if (p2 != null) throw ClassCastException()
                val block = SuspendBlock(3, continuation as pc.d_2?, 0)
                block.k(Unit)
            }
            1 -> {
                if (p1 != null) throw ClassCastException()
                if (p2 != null) throw ClassCastException()
                val block = SuspendBlock(3, continuation as pc.d_2?, 1)
                block.k(Unit)
            }
            2 -> {
                if (p1 != null) throw ClassCastException()
                if (p2 != null) throw ClassCastException()
                val block = SuspendBlock(3, continuation as pc.d_2?, 2)
                block.k(Unit)
            }
            3 -> {
                if (p1 != null) throw ClassCastException()
                if (p2 != null) throw ClassCastException()
                val block = SuspendBlock(3, continuation as pc.d_2?, 3)
                block.k(Unit)
            }
            else -> {
                if (p1 != null) throw ClassCastException()
                p2 as QueueCommand?
                val block = SuspendBlock(3, continuation as pc.d_2?, 4)
                block.k(Unit)
            }
        }
        return Unit
    }

    override fun k(o: Any?): Any? {
        when (label) {
            0 -> {
                n7.a_2.n(o)
                label = 1
                // the body's first call always fails
                throw NullPointerException()
            }
            1 -> {
                n7.a_2.n(o)
                return o
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }
}

package app.registry

import kc.z_2
import pc.d_2
import rc.j
import yc.n_2
import yc.o_2

/**
 * Mode 1 calls target.invoke(t, v) directly; mode 0 runs target through SuspendInvokeCoroutine.
 */
class FunctionAdapter3 : o_2 {

    /**
     * 0 = rc.j used as o_2
     * 1 = n_2 implementation
     */
    private val mode: Int
    private val target: Any

    constructor(fn: n_2) {
        mode = 1
        target = fn
    }

    constructor(fn: o_2) {
        mode = 0
        // fn must also be a j, or construction fails.
        target = fn as j
    }

    override fun f(t: Any, v: Any, p3: Any?): Any? {
        // p3 may be null only in mode 1; mode 0 throws on null.
        val completion = p3 as d_2?
        return if (mode == 0) {
            val coroutine = SuspendInvokeCoroutine(
                target as o_2,
                t,
                v,
                completion!!
            )
            coroutine.h(z_2.a)
            z_2.a
        } else {
            (target as n_2).invoke(t, v)
        }
    }
}

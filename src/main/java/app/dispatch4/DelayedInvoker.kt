package app.dispatch4

import L.Q
import L.d_2
import Ud.S_2
import app.flow.ResultSupplier
import app.flow.ResumableAction
import app.flow.SuspendBlock
import kotlin.jvm.internal.Ref
import v.k0_2

/**
 * Watches [state] and invokes [action] whenever the wrapped collector lets a value through.
 */
suspend fun DelayedInvoker(state: k0_2, action: () -> Unit) {
	val flow = S_2.h(d_2.Q(ResultSupplier(state, 1)))
	// Kind 0 casts each value to Boolean, then calls action whatever that value is.
	val collector = ActionHandler(0, action)
	val block = SuspendBlock(collector, 1)
	val counter = Ref.IntRef()
	flow.collect(ResumableAction(counter, 6, block))
}

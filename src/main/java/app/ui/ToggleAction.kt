/*
 * Zero-argument action that makes calls on a state object chosen by kind. Kinds 0 to 3 make one
 * call and return true, kinds 4 to 6 also call k() and return Unit, and any other kind calls m().
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.ui

import I.N_2

class ToggleAction(val state: N_2, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> { state.l(); true }
        1 -> { state.f(true); true }
        2 -> { state.b(true); true }
        3 -> { state.d(); true }
        4 -> { state.b(true); state.k(); Unit }
        5 -> { state.d(); state.k(); Unit }
        6 -> { state.l(); state.k(); Unit }
        else -> { state.m(); Unit }
    }
}

/*
 * Zero-argument action whose behaviour depends on which constructor ran. Kind 0 works on a text
 * state and a requester and always returns true; kind 1 works on a registry and a String key and
 * returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.ui

class FocusClearLambda : () -> Any? {
    val kind: Int
    val target: Any?
    val key: Any?
    val singleLine: Boolean

    constructor(state: E.b0_2, requester: c0.n_2, singleLine: Boolean) {
        kind = 0
        target = state
        key = requester
        this.singleLine = singleLine
    }

    constructor(singleLine: Boolean, registry: V1.e_2, key: String) {
        kind = 1
        this.singleLine = singleLine
        target = registry
        this.key = key
    }

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val inputSelector = target as E.b0_2
            // When b() is false, only the requester is called. The controller is called only when
            // b() is true and the field is multi-line, and a null controller is skipped.
            if (!inputSelector.b()) {
                (key as c0.n_2).a(c0.h.l)
            } else if (!singleLine) {
                val controller = inputSelector.c
                if (controller != null) {
                    (controller as x0.i0_2).b()
                }
            }
            true
        }
        else -> {
            // Kind 1 does nothing unless singleLine is true.
            if (singleLine) {
                val registry = target as V1.e_2
                (registry.d as o.f_2).h(key as String)
            }
            Unit
        }
    }
}

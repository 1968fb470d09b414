package Oc

import app.di2.BindingScope

/**
 * The visibility rank map that BindingScope.compareVisibility reads (the shape of kotlin-reflect's
 * ordered visibilities, for the project's own name-built scopes). No ranked scope is in the build
 * yet, so every comparison of two distinct scopes gives null.
 */
object g0_2 {
    @JvmField
    val a: Map<BindingScope, Int> = HashMap()
}

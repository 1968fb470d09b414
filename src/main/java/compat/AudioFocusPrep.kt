package compat

/** Readies the platform's focus-request API before a request is built; the platform needs no step. */
object AudioFocusPrep {
    fun prepare() {}
}

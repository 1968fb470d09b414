package yc

/** Kotlin's two-argument function type under the short name the compiled Java lambdas implement. */
interface n_2 : (Any?, Any?) -> Any?

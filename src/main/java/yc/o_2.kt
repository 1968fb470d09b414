package yc

/** Kotlin's Function3 under its short name. */
typealias o_2 = Function3<Any?, Any?, Any?, Any?>

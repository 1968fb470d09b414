package yc

/** Kotlin's Function1 under its short name. */
typealias k_2 = Function1<Any?, Any?>

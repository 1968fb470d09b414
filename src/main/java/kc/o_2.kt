package kc

/** Kotlin's Lazy under its short name. */
typealias o_2<T> = Lazy<T>

package yc

/** Kotlin's no-argument function type under the short name the compiled Java providers implement. */
interface a_2 : () -> Any?

package kc

/** Kotlin's Unit under the short name the compiled Java lambdas return it by. */
object z_2 {
    @JvmField
    val a: Unit = Unit
}

package Ff

/** A sink handed each new value through [b]. */
interface a_2<T> {
    fun b(value: T)
}

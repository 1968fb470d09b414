/*
 * Either returns the fixed instance it was given (kind 0) or calls the stored factory again with
 * the caller's binder on every provide (kind 1).
 */
package app.di2

class ValueBinding : Binding {

    constructor(instance: Any) : super() {
        this.kind = 0
        this.value = instance
    }

    constructor(factory: (ScopedBinder) -> Any?) : super() {
        this.kind = 1
        this.value = factory
    }

    val kind: Int
    val value: Any

    override fun provide(binder: ScopedBinder): Any? {
        return when (this.kind) {
            0 -> value
            else -> {
                @Suppress("UNCHECKED_CAST")
                (value as (ScopedBinder) -> Any?).invoke(binder)
            }
        }
    }
}

/*
 * Runs the factory once, on the first provide, with that call's binder, and later calls return the
 * cached value.
 */
package app.di2

class LazyBinding(val factory: (ScopedBinder) -> Any?) : Binding() {

    var binder: ScopedBinder? = null
    val lazyValue = lazy { factory(binder!!) }

    override fun provide(binder: ScopedBinder): Any? = binder.let {
        this.binder = it
        lazyValue.value
    }
}

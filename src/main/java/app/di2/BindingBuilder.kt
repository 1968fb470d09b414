package app.di2

/** Registers a binding for the builder's current type, in the forms the modules call. */
class BindingBuilder(private val builder: ModuleBuilder) {

    /** Built once, on first lookup. */
    fun singleton(factory: (ScopedBinder) -> Any?) = builder.register(LazyBinding(factory))

    /** Built anew on every lookup. */
    fun provider(factory: (ScopedBinder) -> Any?) = builder.register(ValueBinding(factory))

    fun registerInstance(instance: Any) = builder.register(ValueBinding(instance))

    fun setInstance(instance: Any) = registerInstance(instance)

    fun toInstance(instance: Any) = registerInstance(instance)

    fun instance(instance: Any) = registerInstance(instance)

    fun factory(factory: (ScopedBinder) -> Any?) = provider(factory)

    fun toProvider(factory: (ScopedBinder) -> Any?) = provider(factory)

    fun bindSingleton(factory: (ScopedBinder) -> Any?) = singleton(factory)

    fun registerCancellation(factory: (ScopedBinder) -> Any?) = singleton(factory)

    fun registerListener(factory: (ScopedBinder) -> Any?) = provider(factory)

    fun install(factory: (ScopedBinder) -> Any?) = singleton(factory)

    fun register(factory: (ScopedBinder) -> Any?) = singleton(factory)
}

package app.di2

import kotlin.reflect.KClass

class ScopedBinder(
    val di: BindingScope,
    val resolving: LinkedHashSet<TypeSpec>?,
) {

    // The names the modules read the same scope and resolving chain by.
    val container: BindingScope get() = di
    val scope: BindingScope get() = di
    val chain: LinkedHashSet<TypeSpec>? get() = resolving
    val parameters: LinkedHashSet<TypeSpec>? get() = resolving
    val qualifier: LinkedHashSet<TypeSpec>? get() = resolving
    val tag: LinkedHashSet<TypeSpec>? get() = resolving
    val visited: LinkedHashSet<TypeSpec>? get() = resolving
    val resolver: BindingScope get() = di

    fun <T> resolve(k: TypeSpec): T = di.resolve(k, this, resolving)

    /** The scope's resolve, as ModuleFactory(8) calls it on the binder: each value is taken as it comes. */
    fun resolve(k: TypeSpec, binder: ScopedBinder, resolving: LinkedHashSet<TypeSpec>?): Any? = di.resolve(k, binder, resolving)

    fun get(k: KClass<*>): Any? = resolve(TypeSpec(k.java))

    fun get(k: TypeSpec): Any? = resolve(k)

    fun <T : Any> inject(k: KClass<T>): Lazy<T> = lazy<T>(TypeSpec(k.java))

    fun <T : Any> lazyInstance(k: KClass<T>): Lazy<T> = inject(k)

    /**
     * This fails at once if k is unbound. The instance itself is resolved on first access.
     */
    fun <T> lazy(k: TypeSpec): Lazy<T> {
        di.checkBound(k)
        return kotlin.lazy { resolve<T>(k) }
    }

    /** [lazy] where the caller names no type, as the module factories call it. */
    @JvmName("lazyAny")
    fun lazy(k: TypeSpec): Lazy<Any?> = lazy<Any?>(k)
}

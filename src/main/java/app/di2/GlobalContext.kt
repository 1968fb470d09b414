package app.di2

import kotlin.reflect.KClass

/**
 * The application's one DI container. The application initializes it with its modules; the
 * service-locator holders look their collaborators up through [current] (also named [registry]).
 */
object GlobalContext : DiContainer(false) {

    @JvmField
    val current = ContainerLookup(this)

    @JvmField
    val registry = current
}

/**
 * Lookups in a container by class or by TypeSpec, in the forms the holders call them. The scope
 * names (scope, rootScope, b) give this same lookup once the container is initialized, else null.
 */
class ContainerLookup(private val container: DiContainer) {

    val scope: ContainerLookup? get() = if (container.scope != null) this else null

    val rootScope: ContainerLookup? get() = scope

    val b: ContainerLookup? get() = scope

    fun get(k: TypeSpec): Any = container.get(k)

    fun get(k: KClass<*>): Any = get(TypeSpec(k.java))

    fun f(k: KClass<*>): Any = get(k)

    fun find(k: KClass<*>): Any = get(k)

    fun inject(k: TypeSpec): Any = get(k)

    /** Checks the binding now and resolves it on first access. */
    fun bind(k: TypeSpec): Lazy<Any> = container.lazyProvider(k)

    fun resolve(k: TypeSpec): Lazy<Any> = bind(k)

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> lazyProvider(k: KClass<T>): Lazy<T> = bind(TypeSpec(k.java)) as Lazy<T>

    fun <T : Any> b(k: KClass<T>): Lazy<T> = lazyProvider(k)
}

/*
 * Builds one BindingScope from the bindings a ModuleBuilder block registers, then serves instances
 * and lazy handles from it. initialize may run only once, and get and lazyProvider need it to have
 * run first.
 */
package app.di2

import scopes.ScopeConfig
import kotlin.reflect.KClass

abstract class DiContainer(val eager: Boolean) {

    @Volatile
    var scope: BindingScope? = null

    fun initialize(block: ModuleBuilder.() -> Unit) {
        if (scope != null) {
            throw IllegalStateException("Di already initialized")
        }
        val builder = ModuleBuilder()
        builder.block()
        val config = ScopeConfig(builder.bindings, builder.strict)
        // eager picks the second DefaultScope argument: 1 when true, 0 when false.
        scope = DefaultScope(config, if (eager) 1 else 0)
    }

    fun <T : Any> lazyProvider(k: TypeSpec): Lazy<T> {
        // An unbound key fails when the Lazy is created, not when it is first read.
        scope!!.checkBound(k)
        return lazy { get<T>(k) }
    }

    fun <T : Any> get(instance: TypeSpec): T = scope!!.get(instance)

    fun <T : Any> get(k: KClass<T>): T = get(TypeSpec(k.java))

    fun <T : Any> lazyInstance(k: TypeSpec): Lazy<T> = lazyProvider(k)

    fun <T : Any> inject(k: KClass<T>): Lazy<T> = lazyProvider(TypeSpec(k.java))

    /** Lookups by class or TypeSpec once the container is initialized, else null. */
    val container: ContainerLookup? get() = if (scope != null) ContainerLookup(this) else null
}

package app.di2

import modules.DiModule
import kotlin.reflect.KClass

class ModuleBuilder {

    lateinit var currentType: TypeSpec

    var type: TypeSpec
        get() = currentType
        set(value) { currentType = value }

    // The root graph (boundKey) and RadioDiModule (boundType) name currentType so: the key the
    // next binding call is made for.
    var boundKey: TypeSpec
        get() = currentType
        set(value) { currentType = value }

    var boundType: TypeSpec
        get() = currentType
        set(value) { currentType = value }

    // DatabaseModule names the key by its class.
    var boundClass: KClass<*>
        get() = currentType.klass.kotlin
        set(value) { currentType = TypeSpec(value.java) }

    var strict: Boolean = true

    /** With overrides allowed, a later binding of a type replaces the earlier one. */
    var allowOverride: Boolean = false

    val bindings = HashMap<TypeSpec, Binding>()

    /**
     * The type comes from the latest bind, so bind must come before each register. Registering a
     * type twice throws unless overrides are allowed.
     */
    fun register(binding: Binding) {
        val type = currentType
        check(allowOverride || !bindings.containsKey(type)) { "$type already registered." }
        bindings[type] = binding
    }

    fun bind(type: KClass<*>): BindingBuilder = bind(TypeSpec(type.java))

    fun bind(type: TypeSpec): BindingBuilder {
        currentType = type
        // Every bind returns this one shared builder.
        return bindingBuilder
    }

    fun install(module: DiModule) {
        module.definition(this)
    }

    fun include(module: DiModule) = install(module)

    val bindingBuilder = BindingBuilder(this)

    // The root graph's and RadioDiModule's names for bindingBuilder.
    val binding: BindingBuilder get() = bindingBuilder
    val builder: BindingBuilder get() = bindingBuilder
}

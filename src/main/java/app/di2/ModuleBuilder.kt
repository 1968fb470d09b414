package app.di2

import modules.DiModule
import kotlin.reflect.KClass

class ModuleBuilder {

    lateinit var currentType: TypeSpec

    var type: TypeSpec
        get() = currentType
        set(value) { currentType = value }

    var strict: Boolean = true

    val bindings = HashMap<TypeSpec, Binding>()

    /**
     * The type comes from the latest bind, so bind must come before each register. Registering a
     * type twice throws.
     */
    fun register(binding: Binding) {
        val type = currentType
        check(!bindings.containsKey(type)) { "$type already registered." }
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

    val bindingBuilder = BindingBuilder(this)
}

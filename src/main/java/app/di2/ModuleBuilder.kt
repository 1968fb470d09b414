package app.di2

import app.audience.MultiHost
import modules.DiModule

class ModuleBuilder {

    lateinit var currentTypeSpec: TypeSpec

    var strict: Boolean = true

    val bindings = HashMap<TypeSpec, Binding>()

    /**
     * The type comes from the latest bind, so bind must come before each register. Registering a
     * type twice throws.
     */
    fun register(binding: Binding) {
        val type = currentTypeSpec
        check(!bindings.containsKey(type)) { "$type already registered." }
        bindings[type] = binding
    }

    fun bind(type: TypeSpec): MultiHost {
        currentTypeSpec = type
        // Every bind returns this one shared builder.
        return bindingBuilder
    }

    fun install(module: DiModule) {
        module.definition(this)
    }

    val bindingBuilder = MultiHost(this)
}

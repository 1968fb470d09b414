/*
 * Registers three singleton bindings on a module builder and also serves as the factory for two of
 * them, picking its role from arity. The arity-0 instance registers new instances with arity 1 and
 * 2 as factories, and all of them share one holder whose value must be an AppDependencies by the
 * time a factory runs.
 */
package app.container

import app.component.MusicComponent
import app.di2.ModuleBuilder
import app.di2.ScopedBinder
import app.di2.TypeSpec
import app.di3.AppDependencies
import components.MediaComponentProvider
import app.player.AppModules
import app.modules.ModuleValue

class MusicDiBindings(
    val holder: ModuleValue,
    val arity: Int
) : (Any?) -> Any? {
    override fun invoke(args: Any?): Any? = when (arity) {
        0 -> {
            val builder = args as ModuleBuilder
            with(builder) {
                // currentType is set before each bindSingleton call, so each factory is registered
                // under the type assigned just above it; swapping the order would bind a factory
                // to the wrong type.
                currentType = TypeSpec(MusicComponent::class.java)
                val binding = bindingBuilder
                binding.bindSingleton(MusicDiBindings(holder, 1))
                currentType = TypeSpec(ServiceContainer::class.java)
                binding.bindSingleton(MusicDiBindings(holder, 2))
                currentType = TypeSpec(MediaComponentProvider::class.java)
                binding.bindSingleton(AppModules(10))
            }
            Unit
        }
        1 -> {
            args as ScopedBinder
            (holder.value as AppDependencies).musicComponent.value
        }
        else -> {
            // Each call builds a new ServiceContainer from the shared dependencies and the scope
            // it is given.
            val scope = args as ScopedBinder
            ServiceContainer(holder.value as AppDependencies, scope)
        }
    }
}

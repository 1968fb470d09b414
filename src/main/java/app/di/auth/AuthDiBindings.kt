/*
 * Registers AuthService and the token store as singletons, using the same class as both registrar
 * (arity 0) and factory (arity 1 or 2). Both factories read from one shared holder.
 */
package app.di.auth

import app.auth.AuthService
import app.authlazy.AuthLazies
import session.TokenStore as AuthStore
import app.modules.ModuleValue as CallbackHolder
import app.di2.ModuleBuilder
import app.di2.ScopedBinder
import app.di2.TypeSpec

class AuthDiBindings(
    val holder: CallbackHolder,
    val arity: Int
) : (Any?) -> Any? {

    override fun invoke(args: Any?): Any? = when (arity) {
        0 -> {
            val builder = args as ModuleBuilder
            with(builder) {
                currentType = TypeSpec(AuthService::class.java)
                val binding = bindingBuilder
                // The factories cast holder.value only when they are invoked, so the holder must
                // contain an AuthLazies by the time the first binding is resolved.
                binding.bindSingleton(AuthDiBindings(holder, 1))
                currentType = TypeSpec(AuthStore::class.java)
                binding.bindSingleton(AuthDiBindings(holder, 2))
            }
            Unit
        }
        1 -> {
            args as ScopedBinder
            val lazies = holder.value as AuthLazies
            // Arity 1 returns the authService value and any other arity returns the authStore
            // value, so only 1 and 2 are meaningful for factories.
            lazies.authService.value
        }
        else -> {
            args as ScopedBinder
            val lazies = holder.value as AuthLazies
            lazies.authStore.value
        }
    }
}

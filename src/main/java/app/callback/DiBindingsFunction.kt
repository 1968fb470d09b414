/*
 * Runs in one of two modes chosen by kind. With kind 0 it takes a ModuleBuilder and makes three
 * registrations, one under each of three class refs; the first registers a kind 1 copy of itself
 * that shares the same owner. With kind 1 it ignores its argument and returns the provider value
 * held by owner's StorageProvider.
 */
package app.callback

import app.di.modules.ModuleLambda
import app.di2.ModuleBuilder
import app.provider.StorageProvider
import feature.gridstation.StationHolder
import feature.gridstation.StationProviders
import storage.StorageProvider as StorageHolder
import app.modules.ModuleValue as CallbackHolder
import types.TypeKeys.createClassRef

class DiBindingsFunction(
    @JvmField val owner: CallbackHolder,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        if (kind != 0) {
            // Kind 1 path: p1 is unused, and owner.value must be a StorageProvider or this cast
            // throws ClassCastException.
            return (owner.value as StorageProvider).provider.value
        }
        val builder = p1 as ModuleBuilder
        builder.currentType = createClassRef(StorageHolder::class.java)
        val binding = builder.bindingBuilder
        binding.registerListener(
            DiBindingsFunction(
                owner = owner,
                kind = 1,
            ),
        )
        builder.currentType = createClassRef(StationProviders::class.java)
        binding.registerCancellation(ModuleLambda(3))
        builder.currentType = createClassRef(StationHolder::class.java)
        binding.registerCancellation(ModuleLambda(4))
        return Unit
    }
}

/*
 * Each instance is a single-argument function whose behaviour depends on `kind`. Kinds 0 to 3 take
 * a ScopedBinder, resolve DatabaseComponent through the binder's scope, and return an object built
 * from that component. Any other kind decodes a String with StringCodec. DiModuleLambda registers
 * kinds 0 to 3 in order as the factories for SessionProvider, PlaybackRepository, DispatchWrapper
 * and EncodingUtils.
 */
package app.di4

import app.di2.ScopedBinder
import app.network.util.EncodingUtils
import app.shared.dispatch.DispatchWrapper
import types.TypeKeys as Types
import app.widget.DatabaseComponent
import codec.StringCodec
import playback.PlaybackRepository

// Singleton factories for the bindings declared by DiModuleLambda, selected by [kind];
// any other kind decodes a string argument.
class DiBindingLambda(val kind: Int) : (Any?) -> Any? {
    /**
     * The argument is cast without a check, so kinds 0 to 3 need a ScopedBinder and any other kind
     * needs a String; a wrong type throws ClassCastException.
     */
    override operator fun invoke(params: Any?): Any? {
        return when (kind) {
            0 -> {
                val scopedBinder = params as ScopedBinder
                val type = Types.createClassRef(DatabaseComponent::class.java)
                // The binder and its resolving state are passed along, so DatabaseComponent is
                // resolved within the same resolution as the binding being built.
                val databaseComponent = scopedBinder.scope.resolve(type, scopedBinder, scopedBinder.resolving) as DatabaseComponent
                // The provider's value is returned rather than the provider itself.
                databaseComponent.centralDatabaseProvider.value
            }
            1 -> {
                val scopedBinder = params as ScopedBinder
                val type = Types.createClassRef(DatabaseComponent::class.java)
                val databaseComponent = scopedBinder.scope.resolve(type, scopedBinder, scopedBinder.resolving) as DatabaseComponent
                databaseComponent.dbExperimentsProvider.value
            }
            2 -> {
                val scopedBinder = params as ScopedBinder
                val type = Types.createClassRef(DatabaseComponent::class.java)
                val databaseComponent = scopedBinder.scope.resolve(type, scopedBinder, scopedBinder.resolving) as DatabaseComponent
                val type2 = Types.createClassRef(PlaybackRepository::class.java)
                // The repository comes from the component's own DI container, not from the
                // binder's scope, and the !! throws if that container is null.
                val scope = databaseComponent.di.container!!
                val playbackRepository = scope.get(type2) as PlaybackRepository
                DispatchWrapper(playbackRepository)
            }
            3 -> {
                val scopedBinder = params as ScopedBinder
                val databaseComponent = scopedBinder.resolve(Types.createClassRef(DatabaseComponent::class.java)) as DatabaseComponent
                val companion: Any = EncodingUtils.Companion
                val type = Types.createClassRef(PlaybackRepository::class.java)
                val playbackRepository = databaseComponent.di.container!!.get(type) as PlaybackRepository
                EncodingUtils()
            }
            else -> StringCodec.decode(params as String)
        }
    }
}

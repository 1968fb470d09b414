/*
 * Kind 0 receives a ModuleBuilder and declares five bindings, each by setting currentType and then
 * registering a factory. Any other kind is the factory registered for DatabaseComponent. The other
 * four factories are DiBindingLambda kinds 0 to 3, and each of them resolves DatabaseComponent, so
 * they all depend on the factory built here. The CrashlyticsLazies given to the constructor is
 * passed on to that kind-1 instance, where it supplies most of the component's arguments.
 */
package app.di4

import android.content.Context
import app.di2.ModuleBuilder
import app.di2.ScopedBinder
import app.network.util.EncodingUtils
import app.session.SessionProvider
import app.shared.dispatch.DispatchWrapper
import types.TypeKeys as Types
import app.widget.DatabaseComponent
import applogging.AppLogger
import crashlytics.CrashlyticsLazies
import crashlytics.CrashlyticsLogger
import playback.PlaybackRepository
import dispatcher.Dispatcher

// Kind 0 declares the module's bindings; any other kind builds the DatabaseComponent singleton.
class DiModuleLambda(val lazies: CrashlyticsLazies, val kind: Int) : (Any?) -> Any? {
    override operator fun invoke(params: Any?): Any? {
        return when (kind) {
            0 -> {
                val moduleBuilder = params as ModuleBuilder
                // registerCancellation takes no type, so each factory is paired with the
                // currentType set just above it. Reordering these line pairs would bind factories
                // to the wrong types.
                moduleBuilder.currentType = Types.createClassRef(DatabaseComponent::class.java)
                val bindingBuilder = moduleBuilder.bindingBuilder
                bindingBuilder.registerCancellation(DiModuleLambda(lazies, 1))
                moduleBuilder.currentType = Types.createClassRef(SessionProvider::class.java)
                // SessionProvider is served from DatabaseComponent's centralDatabaseProvider, and
                // PlaybackRepository below is served from its dbExperimentsProvider.
                bindingBuilder.registerCancellation(DiBindingLambda(0))
                moduleBuilder.currentType = Types.createClassRef(PlaybackRepository::class.java)
                bindingBuilder.registerCancellation(DiBindingLambda(1))
                moduleBuilder.currentType = Types.createClassRef(DispatchWrapper::class.java)
                bindingBuilder.registerCancellation(DiBindingLambda(2))
                moduleBuilder.currentType = Types.createClassRef(EncodingUtils::class.java)
                bindingBuilder.registerCancellation(DiBindingLambda(3))
                // Kind 0 only declares bindings, so it returns Unit.
                Unit
            }
            else -> {
                val scopedBinder = params as ScopedBinder
                val type = Types.createClassRef(Context::class.java)
                val scope = scopedBinder.scope
                val resolving = scopedBinder.resolving
                // Context and Dispatcher are resolved from the binder's scope with its resolving
                // state, the same way the DiBindingLambda factories resolve DatabaseComponent.
                val context = scope.resolve(type, scopedBinder, resolving) as Context
                val dispatcher = scope.resolve(Types.createClassRef(Dispatcher::class.java), scopedBinder, resolving) as Dispatcher
                val lazies = lazies
                // Four arguments are read from the lazies' values on each call, while
                // CrashlyticsLogger and AppLogger are created fresh.
                DatabaseComponent(
                    context,
                    lazies.database.value,
                    lazies.keys.value,
                    CrashlyticsLogger(),
                    lazies.offlineStore.value,
                    AppLogger(),
                    lazies.uploader.value,
                )
            }
        }
    }
}

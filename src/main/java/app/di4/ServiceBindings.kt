/*
 * Sets up one module of a dependency graph through a single ActionFunction whose behaviour is
 * chosen by selector. With selector 0 it is invoked on a ModuleBuilder and records 28 type
 * bindings and five module installs. Six of those bindings are new ServiceBindings over the same
 * holder with selectors 1 to 6, so later resolution calls back into this class with a ScopedBinder
 * as target. Those later calls read values from holder, from its dependencies or from the binder's
 * scope. Only selector 3 resolves a further type, AppStorage, before assembling its result.
 */
package app.di4

import android.content.Context
import repository.SearchStore as AnalyticsClient
import repository.QueueStore as AnalyticsConfig
import repository.CacheStore as AnalyticsDispatcher
import repository.SettingsStore as AnalyticsLogger
import repository.SessionStore as AnalyticsSession
import repository.TrackStore as AnalyticsStorage
import repository.LyricsStore as AnalyticsTracker
import app.analytics.EventReporter
import events.EventBuffer as ContentCache
import app.session.SessionStoreHolder
import app.core.AppHelper
import store.ShareStore as DatabaseAccessor
import store.AlarmStore as DatabaseConfig
import store.ImageStore as DatabaseFactory
import store.BannerStore as DatabaseHolder
import store.UserStore as DatabaseObserver
import store.AccountStore as DatabaseProvider
import store.SyncStore as DatabaseRegistry
import store.PlaylistStore as DatabaseRepository
import store.OfflineStore as DatabaseSettings
import crashlytics.CrashlyticsLazies as DatabasesComponentFactory
import store.StoreHolder
import app.di2.ModuleBuilder
import app.di2.ScopedBinder
import app.dispatch.BranchingInvoker
import app.dispatch2.MultiLambda
import app.functions.ActionFunction
import app.integration.MusicIntegrationConfiguration
import app.localization.LocalizationProvider
import app.modules.ModuleInstaller
import network.NetworkClient
import app.network2.AppStorage
import app.defaults.DefaultProvider as ResourceProvider
import database.DatabaseHelper as StorageManager
import types.TypeKeys as ComposeHelpers
import app.user.UserRepository
import app.di4.ServiceAccessorLambda as ObserverHost
import app.account.UserSource as UserSession
import app.userdata.UserSettings

// Selector 0 registers all bindings of the module; the other selectors provide the bound singletons.
class ServiceBindings(
    val holder: Placeholder,
    val selector: Int
) : ActionFunction {
    /**
     * The target type depends on selector: selector 0 casts it to ModuleBuilder and every other
     * selector casts it to ScopedBinder, so a mismatched target ends in ClassCastException before
     * any value is produced.
     */
    override fun invoke(target: Any?): Any? {
        when (this.selector) {
            0 -> {
                val d = target as ModuleBuilder
                val typeSpec = ComposeHelpers.createClassRef(
                    MusicIntegrationConfiguration::class.java
                )
                // Each registration is paired with the currentType set just before it, and the
                // next pair overwrites currentType. Moving a registerCancellation call away from
                // its assignment would attach it to a different type.
                d.currentType = typeSpec
                // When this binding is resolved, selector 1 returns
                // holder.integrationConfiguration.
                d.bindingBuilder.registerCancellation(ServiceBindings(holder, 1))

                val placeholder = holder
                // One dependencies object is shared by all 19 store bindings below. Each gets its
                // own index from 0 to 18, used exactly once, and the index does not follow the
                // order of registration: DatabaseProvider takes 10, while DatabaseHolder,
                // registered last, takes 0.
                val deps = placeholder.dependencies

                d.currentType = ComposeHelpers.createClassRef(DatabaseProvider::class.java)
                d.bindingBuilder.registerCancellation(ObserverHost(deps, 10))
                d.currentType = ComposeHelpers.createClassRef(StoreHolder::class.java)
                d.bindingBuilder.registerCancellation(ObserverHost(deps, 1))
                d.currentType = ComposeHelpers.createClassRef(DatabaseAccessor::class.java)
                d.bindingBuilder.registerCancellation(ObserverHost(deps, 2))
                d.currentType = ComposeHelpers.createClassRef(DatabaseRepository::class.java)
                d.bindingBuilder.registerCancellation(ObserverHost(deps, 3))
                d.currentType = ComposeHelpers.createClassRef(AnalyticsTracker::class.java)
                d.bindingBuilder.registerCancellation(ObserverHost(deps, 4))
                d.currentType = ComposeHelpers.createClassRef(DatabaseObserver::class.java)
                d.bindingBuilder.registerCancellation(ObserverHost(deps, 5))
                d.currentType = ComposeHelpers.createClassRef(DatabaseSettings::class.java)
                d.bindingBuilder.registerCancellation(ObserverHost(deps, 6))
                d.currentType = ComposeHelpers.createClassRef(StorageManager::class.java)
                d.bindingBuilder.registerCancellation(ObserverHost(deps, 7))
                d.currentType = ComposeHelpers.createClassRef(DatabaseFactory::class.java)
                d.bindingBuilder.registerCancellation(ObserverHost(deps, 8))
                d.currentType = ComposeHelpers.createClassRef(ContentCache::class.java)
                d.bindingBuilder.registerCancellation(ObserverHost(deps, 9))
                d.currentType = ComposeHelpers.createClassRef(AnalyticsSession::class.java)
                d.bindingBuilder.registerCancellation(ObserverHost(deps, 11))
                d.currentType = ComposeHelpers.createClassRef(AnalyticsDispatcher::class.java)
                d.bindingBuilder.registerCancellation(ObserverHost(deps, 12))
                d.currentType = ComposeHelpers.createClassRef(DatabaseRegistry::class.java)
                d.bindingBuilder.registerCancellation(ObserverHost(deps, 13))
                d.currentType = ComposeHelpers.createClassRef(AnalyticsStorage::class.java)
                d.bindingBuilder.registerCancellation(ObserverHost(deps, 14))
                d.currentType = ComposeHelpers.createClassRef(AnalyticsConfig::class.java)
                d.bindingBuilder.registerCancellation(ObserverHost(deps, 15))
                d.currentType = ComposeHelpers.createClassRef(AnalyticsLogger::class.java)
                d.bindingBuilder.registerCancellation(ObserverHost(deps, 16))
                d.currentType = ComposeHelpers.createClassRef(AnalyticsClient::class.java)
                d.bindingBuilder.registerCancellation(ObserverHost(deps, 17))
                d.currentType = ComposeHelpers.createClassRef(DatabaseConfig::class.java)
                d.bindingBuilder.registerCancellation(ObserverHost(deps, 18))
                d.currentType = ComposeHelpers.createClassRef(DatabaseHolder::class.java)
                d.bindingBuilder.registerCancellation(ObserverHost(deps, 0))
                d.currentType = ComposeHelpers.createClassRef(Context::class.java)
                // Context is served from holder.context through selector 2.
                d.bindingBuilder.registerCancellation(ServiceBindings(placeholder, 2))

                // Five modules are installed in this order, all with the same first argument 12;
                // only the second argument differs.
                d.install(ModuleInstaller(
                    12,
                    EventContext(12)
                ))

                d.install(ModuleInstaller(
                    12,
                    EventContext(27)
                ))

                d.install(ModuleInstaller(
                    12,
                    EventContext(2)
                ))

                // Unlike the selector 4 and default branches, this reads downloadStore.value while
                // the module is being built. The value must already be available and of the
                // factory type, or the cast throws.
                val cacheComp = deps.downloadStore.value as DatabasesComponentFactory
                d.install(ModuleInstaller(
                    12,
                    DiModuleLambda(cacheComp, 0)
                ))

                d.install(ModuleInstaller(
                    12,
                    Node2(1)
                ))

                d.currentType = ComposeHelpers.createClassRef(UserRepository::class.java)
                // UserRepository is built on demand by selector 3.
                d.bindingBuilder.registerCancellation(ServiceBindings(placeholder, 3))
                d.currentType = ComposeHelpers.createClassRef(UserSettings::class.java)
                // UserSettings and UserSession each receive a separate EventContext constructed
                // with 0.
                d.bindingBuilder.registerCancellation(EventContext(0))
                d.currentType = ComposeHelpers.createClassRef(UserSession::class.java)
                d.bindingBuilder.registerCancellation(EventContext(0))
                d.currentType = ComposeHelpers.createClassRef(EventReporter::class.java)
                // Selectors 4, 5 and 6 back EventReporter, LocalizationProvider and NetworkClient;
                // ResourceProvider below is not served by this class.
                d.bindingBuilder.registerCancellation(ServiceBindings(placeholder, 4))
                d.currentType = ComposeHelpers.createClassRef(LocalizationProvider::class.java)
                d.bindingBuilder.registerCancellation(ServiceBindings(placeholder, 5))
                d.currentType = ComposeHelpers.createClassRef(NetworkClient::class.java)
                d.bindingBuilder.registerCancellation(ServiceBindings(placeholder, 6))
                d.currentType = ComposeHelpers.createClassRef(ResourceProvider::class.java)
                d.bindingBuilder.registerCancellation(EventContext(1))
                // Registration yields Unit, so the builder's recorded bindings are the only
                // result.
                return Unit
            }
            1 -> {
                // The cast only checks the target's type; the binder is not otherwise used.
                target as ScopedBinder
                return holder.integrationConfiguration
            }
            2 -> {
                target as ScopedBinder
                return holder.context
            }
            3 -> {
                val s = target as ScopedBinder
                val placeholder = holder
                // AppStorage is resolved through this binder's own scope, passing its resolving
                // state along.
                val dep = s.scope.resolve(
                    ComposeHelpers.createClassRef(AppStorage::class.java),
                    s,
                    s.resolving
                ) as AppStorage
                // The MultiLambda keeps a reference to this binder, so it is tied to the scope
                // that is resolving UserRepository.
                val wb = MultiLambda(21, s)
                val deps = placeholder.dependencies
                val context = placeholder.context
                // The same pageCache instance goes to both AppHelper and UserRepository.
                val provider = deps.pageCache
                val appHelper = AppHelper(context, dep, wb, provider)
                // Built from context alone, so each call of this branch creates a new
                // SessionStoreHolder alongside the new AppHelper.
                val ctx = SessionStoreHolder(context)
                // appHelper reaches the repository only through this invoker; the repository
                // receives the AppStorage directly as well.
                val branchingInvoker = BranchingInvoker(5, appHelper)
                return UserRepository(dep, branchingInvoker, provider, ctx)
            }
            4 -> {
                target as ScopedBinder
                // playbackStore.value is read only when EventReporter is resolved, and it must be
                // an EventReporter or the cast throws.
                return holder.dependencies.playbackStore.value as EventReporter
            }
            5 -> {
                target as ScopedBinder
                // A new LocalizationProvider is built on each call from the localizationConfig of
                // the integration configuration, the same object that selector 1 returns.
                return LocalizationProvider(holder.integrationConfiguration.localizationConfig)
            }
            else -> {
                target as ScopedBinder
                return holder.dependencies.networkClient.value as NetworkClient
            }
        }
    }
}

/*
 * Implements one-argument callbacks for dependency injection and related setup, with caseIndex,
 * fixed at construction, choosing the behaviour. The module cases (7, 20 and 24) take a
 * ModuleBuilder and bind types to singletons whose factories are further ModuleLambda instances,
 * so building an object leads back into invoke with a ScopedBinder. Most factories resolve
 * AppComponent from binder.container and return one of its members, or reach into its integration
 * graph's injector scope. The remaining cases are small callbacks: logging exceptions, setting a
 * graphics layer's alpha, registering a Gson adapter, and reading an exception's cause or response
 * code.
 */
package app.di.modules

import androidx.compose.ui.graphics.GraphicsLayerScope
import app.track.fetch.ResponseCodeException
import app.analytics.EventReporter
import app.di2.ModuleBuilder
import app.di2.ScopedBinder
import app.integration.IntegrationApi
import app.media2.PlaybackStopper
import types.TypeKeys as ComposeHelpers
import app.user.UserRepository
import com.google.gson.GsonBuilder
import com.yandex.music.shared.dto.track.TrackDto
import component.AppComponent
import featureconfig.FeatureConfig
import featuregateway.FeatureGateway
import feature.gridstation.StationHolder
import feature.gridstation.StationProviders
import network.NetworkClient
import logging.Logger2
import lyrics.LyricsCache
import network.Node2
import services.CrashReporter
import searchconfig.SearchConfig
import searchrepo.SearchRepository
import settings.SettingsStore
import storage.StorageProvider
import store.LyricsStore
import tracks.TrackCache
import tracks.TrackMapper

/**
 * Лямбды модулей внедрения зависимостей; вариант выбирается по caseIndex.
 */
internal class ModuleLambda(
    private val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Every branch casts p1 first, so an argument of the wrong type throws ClassCastException
        // before any work is done.
        return when (caseIndex) {
            0 -> {
                // Only checks that the argument is a String; the result is always Unit.
                p1 as String
                Unit
            }
            1 -> {
                p1 as String
                Unit
            }
            2 -> {
                val it: GraphicsLayerScope = p1 as GraphicsLayerScope
                // Writes into the GraphicsLayerScope it is given rather than returning a value.
                it.alpha = 0.99f
                Unit
            }
            3 -> {
                val binder: ScopedBinder = p1 as ScopedBinder
                // StationProviders gets the result of binder.lazy, while the factories below use
                // container.resolve and pass resolved instances.
                val storage = binder.lazy(ComposeHelpers.createClassRef(StorageProvider::class.java))
                StationProviders(storage)
            }
            4 -> {
                val binder: ScopedBinder = p1 as ScopedBinder
                // StationHolder gets a binder.lazy handle for StationProviders, which case 3
                // constructs.
                val providers = binder.lazy(ComposeHelpers.createClassRef(StationProviders::class.java))
                StationHolder(providers)
            }
            5 -> {
                val it: Exception = p1 as Exception
                // Logs under the NetworkCache tag with the exception attached; case 6 does the
                // same for the reading side.
                Logger2.log(6, "NetworkCache", "Exception in toJson in NetworkCache#put", it)
                Unit
            }
            6 -> {
                val it: Exception = p1 as Exception
                Logger2.log(6, "NetworkCache", "Exception in fromJson in NetworkCache#get", it)
                Unit
            }
            7 -> {
                val builder: ModuleBuilder = p1 as ModuleBuilder
                // Each factory resolves its own dependencies through the container when it runs.
                // AppComponent (case 14) pulls in SettingsStore (case 11). LyricsStore (case 12)
                // pulls in LyricsCache. Every other entry here resolves AppComponent.
                builder.bind(ComposeHelpers.createClassRef(SettingsStore::class.java)).singleton(ModuleLambda(11))
                builder.bind(ComposeHelpers.createClassRef(AppComponent::class.java)).singleton(ModuleLambda(14))
                builder.bind(ComposeHelpers.createClassRef(IntegrationApi::class.java)).singleton(ModuleLambda(15))
                builder.bind(ComposeHelpers.createClassRef(UserRepository::class.java)).singleton(ModuleLambda(16))
                builder.bind(ComposeHelpers.createClassRef(Node2::class.java)).singleton(ModuleLambda(17))
                builder.bind(ComposeHelpers.createClassRef(PlaybackStopper::class.java)).singleton(ModuleLambda(18))
                builder.bind(ComposeHelpers.createClassRef(TrackMapper::class.java)).singleton(ModuleLambda(19))
                builder.bind(ComposeHelpers.createClassRef(TrackCache::class.java)).singleton(ModuleLambda(8))
                builder.bind(ComposeHelpers.createClassRef(LyricsCache::class.java)).singleton(ModuleLambda(9))
                builder.bind(ComposeHelpers.createClassRef(NetworkClient::class.java)).singleton(ModuleLambda(10))
                builder.bind(ComposeHelpers.createClassRef(LyricsStore::class.java)).singleton(ModuleLambda(12))
                builder.bind(ComposeHelpers.createClassRef(EventReporter::class.java)).singleton(ModuleLambda(13))
                Unit
            }
            8 -> {
                val binder: ScopedBinder = p1 as ScopedBinder
                val componentType = ComposeHelpers.createClassRef(AppComponent::class.java)
                // Resolves AppComponent with the same binder and parameters, then walks
                // integration.value.graph.injector to reach the scope that supplies TrackCache.
                val injector = (binder.container.resolve(componentType, binder, binder.parameters) as AppComponent)
                    .integration.value.graph.injector
                val type = ComposeHelpers.createClassRef(TrackCache::class.java)
                // The !! throws NullPointerException when the injector has no scope, so this
                // factory works only once that scope exists; cases 9, 18 and 19 share this
                // precondition.
                val scope = injector.scope!!
                scope.get(type) as TrackCache
            }
            9 -> {
                val binder: ScopedBinder = p1 as ScopedBinder
                val componentType = ComposeHelpers.createClassRef(AppComponent::class.java)
                val injector = (binder.container.resolve(componentType, binder, binder.parameters) as AppComponent)
                    .integration.value.graph.injector
                val type = ComposeHelpers.createClassRef(LyricsCache::class.java)
                val scope = injector.scope!!
                scope.get(type) as LyricsCache
            }
            10 -> {
                val binder: ScopedBinder = p1 as ScopedBinder
                // NetworkClient comes straight from AppComponent's client member, so it needs
                // AppComponent to be resolvable.
                val componentType = ComposeHelpers.createClassRef(AppComponent::class.java)
                (binder.container.resolve(componentType, binder, binder.parameters) as AppComponent).client.value
            }
            11 -> {
                p1 as ScopedBinder
                // Has no dependencies; it is the root that case 14 needs to build AppComponent.
                SettingsStore()
            }
            12 -> {
                val binder: ScopedBinder = p1 as ScopedBinder
                // Goes through the LyricsCache binding (case 9), so LyricsStore needs the same
                // injector scope and comes from that cache's store member.
                val cacheType = ComposeHelpers.createClassRef(LyricsCache::class.java)
                (binder.container.resolve(cacheType, binder, binder.parameters) as LyricsCache).store
            }
            13 -> {
                val binder: ScopedBinder = p1 as ScopedBinder
                val componentType = ComposeHelpers.createClassRef(AppComponent::class.java)
                (binder.container.resolve(componentType, binder, binder.parameters) as AppComponent).events.value
            }
            14 -> {
                val binder: ScopedBinder = p1 as ScopedBinder
                val settingsType = ComposeHelpers.createClassRef(SettingsStore::class.java)
                // Resolves SettingsStore first, so AppComponent is built only after case 11 has
                // supplied its argument.
                val settings = binder.container.resolve(settingsType, binder, binder.parameters) as SettingsStore
                AppComponent(settings)
            }
            15 -> {
                val binder: ScopedBinder = p1 as ScopedBinder
                val componentType = ComposeHelpers.createClassRef(AppComponent::class.java)
                (binder.container.resolve(componentType, binder, binder.parameters) as AppComponent).integrationApi.value
            }
            16 -> {
                val binder: ScopedBinder = p1 as ScopedBinder
                val componentType = ComposeHelpers.createClassRef(AppComponent::class.java)
                (binder.container.resolve(componentType, binder, binder.parameters) as AppComponent).users.value
            }
            17 -> {
                val binder: ScopedBinder = p1 as ScopedBinder
                val componentType = ComposeHelpers.createClassRef(AppComponent::class.java)
                (binder.container.resolve(componentType, binder, binder.parameters) as AppComponent).nodes.value
            }
            18 -> {
                val binder: ScopedBinder = p1 as ScopedBinder
                val componentType = ComposeHelpers.createClassRef(AppComponent::class.java)
                val injector = (binder.container.resolve(componentType, binder, binder.parameters) as AppComponent)
                    .integration.value.graph.injector
                val type = ComposeHelpers.createClassRef(PlaybackStopper::class.java)
                val scope = injector.scope!!
                scope.get(type) as PlaybackStopper
            }
            19 -> {
                val binder: ScopedBinder = p1 as ScopedBinder
                val componentType = ComposeHelpers.createClassRef(AppComponent::class.java)
                val injector = (binder.container.resolve(componentType, binder, binder.parameters) as AppComponent)
                    .integration.value.graph.injector
                val type = ComposeHelpers.createClassRef(TrackMapper::class.java)
                val scope = injector.scope!!
                scope.get(type) as TrackMapper
            }
            20 -> {
                val builder: ModuleBuilder = p1 as ModuleBuilder
                // A separate module: FeatureGateway's factory (case 22) resolves FeatureConfig,
                // whose factory (case 21) takes no dependencies.
                builder.bind(ComposeHelpers.createClassRef(FeatureConfig::class.java)).singleton(ModuleLambda(21))
                builder.bind(ComposeHelpers.createClassRef(FeatureGateway::class.java)).singleton(ModuleLambda(22))
                Unit
            }
            21 -> {
                p1 as ScopedBinder
                FeatureConfig()
            }
            22 -> {
                val binder: ScopedBinder = p1 as ScopedBinder
                val configType = ComposeHelpers.createClassRef(FeatureConfig::class.java)
                val config = binder.container.resolve(configType, binder, binder.parameters) as FeatureConfig
                FeatureGateway(config)
            }
            23 -> {
                val it: GsonBuilder = p1 as GsonBuilder
                // Changes the builder in place so that Gson uses TrackDto's adapter factory; the
                // branch returns Unit.
                it.registerTypeAdapterFactory(TrackDto.TrackDtoTypeAdapter.factory)
                Unit
            }
            24 -> {
                val builder: ModuleBuilder = p1 as ModuleBuilder
                // Same shape as case 20: SearchRepository (case 26) resolves SearchConfig (case
                // 25), which is built with no dependencies.
                builder.bind(ComposeHelpers.createClassRef(SearchConfig::class.java)).singleton(ModuleLambda(25))
                builder.bind(ComposeHelpers.createClassRef(SearchRepository::class.java)).singleton(ModuleLambda(26))
                Unit
            }
            25 -> {
                p1 as ScopedBinder
                SearchConfig()
            }
            26 -> {
                val binder: ScopedBinder = p1 as ScopedBinder
                val configType = ComposeHelpers.createClassRef(SearchConfig::class.java)
                val config = binder.container.resolve(configType, binder, binder.parameters) as SearchConfig
                SearchRepository(config)
            }
            27 -> {
                val it: Throwable = p1 as Throwable
                // Returns the throwable's cause, which is null when none is set, so callers
                // receive a value and not Unit.
                it.cause
            }
            28 -> {
                val it: ResponseCodeException = p1 as ResponseCodeException
                // Returns the response code as the result, like case 27.
                it.code
            }
            else -> {
                // Reached for any caseIndex not matched above, negative values included; it builds
                // a CrashReporter with no dependencies.
                p1 as ScopedBinder
                CrashReporter()
            }
        }
    }
}

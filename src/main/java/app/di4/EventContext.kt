/*
 * Serves as both the module bodies and the per-type factories of one dependency graph, with the
 * constructor's kind choosing which branch invoke runs. Kinds 2, 12 and 27 receive a ModuleBuilder
 * and bind types to new EventContext instances whose kinds point back into this same when, so one
 * class describes three modules and most of the factories they install. The other kinds receive a
 * ScopedBinder, pull their dependencies through container.resolve, get or inject, and return one
 * constructed or extracted object. Several factories take parts out of PlaybackComponents or
 * CoreComponents instead of building them, so those two objects sit at the centre of the graph and
 * other lookups often pass through them.
 */
package app.di4

import android.content.Context
import android.net.ConnectivityManager
import app.actions.QueueAction
import app.adapters.DependencyAdapter
import app.adapters.Diagnostics
import app.services.ServiceEvents as EventReporter
import app.di.providers.LazyServiceProvider
import app.queue.MultiHost
import app.widget.DatabaseComponent
import app.defaults.DefaultProvider
import app.di2.ModuleBuilder
import app.di2.ScopedBinder
import app.download.cache.TrackCacheRepository
import app.downloads.DownloadMonitor
import app.headers.HeaderSource
import app.host.HostAnalytics
import app.host.HostAuth
import app.host.HostClock
import app.analytics.AnalyticsSink as HostDevice
import app.host.HostDownloads
import app.analytics.EventReporter as HostEvents
import app.host.HostSession
import app.hosts.HostSelector
import app.http.RequestCache
import app.http.chain.InterceptorChain
import app.integration.MusicIntegrationConfiguration
import app.library.LibraryComponent
import app.library.api.LibraryApi
import app.metrics.MetricsCollector
import app.network.ConnectivityStateProvider
import app.network.NetworkStateProvider
import services.Clock as Logger
import app.platform.PlatformAccount
import app.platform.PlatformBilling
import app.platform.PlatformFeatures
import app.platform.PlatformLinks
import app.platform.PlatformMediaSession
import app.platform.PlatformNotifier
import app.platform.PlatformPreferences
import services.CrashReporter as PlatformStorage
import services.CrashReporter as Tracker
import app.playback.CoreComponents
import app.media2.SourceAdapter as PlaybackSourceAdapter
import app.media2.PlaybackStopper
import app.playback.UserSessionCoordinator
import app.playback.action.PlaybackActionRepository
import app.playback5.PlaybackBridge
import app.playback5.PlaybackComponents
import app.playback5.StateHolder
import app.player.PlayerEngine
import app.player.PlayerHost
import app.player.PlayerListener
import app.player.audio.AudioFocus
import app.track.StreamResolver as PlayerModule
import app.trackcache.TrackCacheStorage as ControlChannel
import app.player.media.MediaRouter
import app.player.output.AudioOutput
import app.player.ui.PlayerUiState
import app.queue.QueueReader
import app.queue.QueueStore
import app.reporting.ReportDispatcher
import app.reporting.api.ReportSink
import app.reporting.impl.DispatcherReportSink
import app.requests.RequestInterceptor
import app.services.ServiceRegistry
import app.services.SessionPolicy
import settings.SettingsStore
import localization.LanguageMap as Storage
import app.time.ClockSource
import app.user.UserRepository
import app.user.api.UserPreferences
import app.account.UserSource
import app.work.WorkScheduler
import network.ClientInfoProvider
import network.DeviceInfo
import network.MultiHostCache
import network.SessionAcquirer
import session.TokenStore as NetworkModule
import app.network2.NetworkProvider as PlayerServices
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Module bodies and singleton factories of the dependency graph; [kind] selects which one runs.
 */
class EventContext(@JvmField val kind: Int) : Function1<Any?, Any?> {

    /**
     * Dispatches on kind, and each branch casts the receiver to the type it expects. Invoking a
     * factory kind with a ModuleBuilder, or a module kind with a ScopedBinder, therefore fails
     * with ClassCastException at the first cast. Module kinds return Unit, and factory kinds
     * return the built object as Any?, which whoever resolves the binding then casts, as this file
     * does with every resolve result.
     */
    override fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = receiver as ScopedBinder
                // Serves UserSource by taking the UserRepository binding and casting it, so this
                // works only while the object behind that binding also implements UserSource.
                return scope.get(UserRepository::class) as UserSource
            }
            1 -> {
                receiver as ScopedBinder
                // Uses the binder only for the cast check, and each run of this factory constructs
                // a new DefaultProvider with 1.
                return DefaultProvider(1)
            }
            2 -> {
                val module = receiver as ModuleBuilder
                // This is the network module. Each type is bound to a new EventContext whose kind
                // picks its factory below, kinds 3 through 11 in the order written: NetworkModule
                // is built by kind 3 and SessionAcquirer by kind 11, for example.
                module.bind(NetworkModule::class).install(EventContext(3))
                module.bind(ConnectivityStateProvider::class).install(EventContext(4))
                module.bind(NetworkStateProvider::class).install(EventContext(5))
                module.bind(PlayerServices::class).install(EventContext(6))
                module.bind(ClientInfoProvider::class).install(EventContext(7))
                module.bind(MultiHostCache::class).install(EventContext(8))
                module.bind(DeviceInfo::class).install(EventContext(9))
                module.bind(EventReporter::class).install(EventContext(10))
                module.bind(SessionAcquirer::class).install(EventContext(11))
                return Unit
            }
            3 -> {
                receiver as ScopedBinder
                return NetworkModule()
            }
            4 -> {
                val scope = receiver as ScopedBinder
                // Context comes from the container so the platform ConnectivityManager can be
                // looked up. "connectivity" is the standard connectivity service name, and the
                // non-null cast throws if getSystemService returns null.
                val context = scope.container.resolve(Context::class, scope, scope.chain) as Context
                val manager = context.getSystemService("connectivity") as ConnectivityManager
                return ConnectivityStateProvider(manager)
            }
            5 -> {
                val scope = receiver as ScopedBinder
                // NetworkStateProvider has no constructor call of its own here. It is whatever the
                // ConnectivityStateProvider binding (kind 4) yields, cast to NetworkStateProvider,
                // so that object must implement both types.
                return scope.get(ConnectivityStateProvider::class) as NetworkStateProvider
            }
            6 -> {
                val scope = receiver as ScopedBinder
                val container = scope.container
                val chain = scope.chain
                // Builds the network provider. Resolving ClientInfoProvider, MultiHostCache and
                // SessionAcquirer goes through the bindings of kinds 7, 8 and 11, and each of
                // those resolves further bindings: MultiHostCache, for example, pulls
                // NetworkStateProvider (kind 5), which pulls ConnectivityStateProvider (kind 4).
                val context = container.resolve(Context::class, scope, chain) as Context
                val configuration = container.resolve(MusicIntegrationConfiguration::class, scope, chain) as MusicIntegrationConfiguration
                val clientInfoProvider = container.resolve(ClientInfoProvider::class, scope, chain) as ClientInfoProvider
                val hostEvents = container.resolve(HostEvents::class, scope, chain) as HostEvents
                // HostEvents is not passed on directly; the provider receives it wrapped in a
                // DependencyAdapter.
                val eventsAdapter = DependencyAdapter(hostEvents)
                val hostCache = container.resolve(MultiHostCache::class, scope, chain) as MultiHostCache
                val sessionAcquirer = container.resolve(SessionAcquirer::class, scope, chain) as SessionAcquirer
                // Two interceptors go into the chain, RequestInterceptor first and then an
                // EventFactory carrying the configuration, and the whole chain reaches
                // PlayerServices as one constructor argument.
                val interceptors = InterceptorChain()
                interceptors.add(RequestInterceptor(4))
                interceptors.add(EventFactory(15, configuration))
                val networkConfig = configuration.networkConfig
                // The ServiceEvents reporter, request cache, factory and header source are created
                // here for this provider alone rather than taken from the container. HeaderSource
                // is seeded from configuration.networkConfig.
                val eventReporter = EventReporter()
                val requestCache = RequestCache()
                val factory = EventFactory(16)
                val headerSource = HeaderSource(networkConfig)
                return PlayerServices(requestCache, eventReporter, factory, context, headerSource, interceptors, hostCache, sessionAcquirer, eventsAdapter, clientInfoProvider)
            }
            7 -> {
                val scope = receiver as ScopedBinder
                val container = scope.container
                val chain = scope.chain
                val context = container.resolve(Context::class, scope, chain) as Context
                val configuration = container.resolve(MusicIntegrationConfiguration::class, scope, chain) as MusicIntegrationConfiguration
                val networkModule = container.resolve(NetworkModule::class, scope, chain) as NetworkModule
                val tracker = container.resolve(Tracker::class, scope, chain) as Tracker
                val storage = container.resolve(Storage::class, scope, chain) as Storage
                // ClientInfoProvider is built from the context, the integration configuration, the
                // NetworkModule from kind 3, and the Tracker and Storage bindings, all resolved
                // against the current scope and chain.
                return ClientInfoProvider(context, configuration, networkModule, tracker, storage)
            }
            8 -> {
                val scope = receiver as ScopedBinder
                // MultiHostCache depends on network state, so resolving it goes through kind 5 and
                // from there kind 4 and the system ConnectivityManager.
                val networkStateProvider = scope.container.resolve(NetworkStateProvider::class, scope, scope.chain) as NetworkStateProvider
                return MultiHostCache(networkStateProvider)
            }
            9 -> {
                val scope = receiver as ScopedBinder
                val context = scope.get(Context::class) as Context
                val storage = scope.get(Storage::class) as Storage
                val userSource = scope.get(UserSource::class) as UserSource
                return DeviceInfo()
            }
            10 -> {
                val scope = receiver as ScopedBinder
                // Resolving PlayerServices here runs through kind 6, so asking for the
                // ServiceEvents binding also requires the whole network provider. The client made
                // from it is registered on ServiceRegistry inside a LazyServiceProvider with 5, a
                // side effect that happens every time this factory runs.
                val client = ServiceRegistry.createClient(scope.container.resolve(PlayerServices::class, scope, scope.chain) as PlayerServices)
                // The returned reporter is a new instance, separate from the ServiceEvents object
                // that kind 6 created for PlayerServices.
                val eventReporter = EventReporter()
                ServiceRegistry.register(LazyServiceProvider(client, 5))
                return eventReporter
            }
            11 -> {
                val scope = receiver as ScopedBinder
                val container = scope.container
                val chain = scope.chain
                val networkModule = container.resolve(NetworkModule::class, scope, chain) as NetworkModule
                val logger = container.resolve(Logger::class, scope, chain) as Logger
                // SessionAcquirer combines the NetworkModule binding with the Logger binding, the
                // services.Clock type imported under that alias.
                return SessionAcquirer(networkModule, logger)
            }
            12 -> {
                val module = receiver as ModuleBuilder
                // This is the playback module, with factories from kinds 13 to 26. Many of them
                // take their object from CoreComponents or PlaybackComponents, so lookups in this
                // module frequently pass through those two bindings.
                module.bind(CoreComponents::class).install(EventContext(18))
                module.bind(LibraryComponent::class).install(EventContext(23))
                module.bind(LibraryApi::class).install(EventContext(24))
                module.bind(QueueStore::class).install(EventContext(25))
                module.bind(QueueReader::class).install(EventContext(26))
                module.bind(PlaybackComponents::class).install(EventContext(13))
                module.bind(TrackCacheRepository::class).install(EventContext(14))
                module.bind(PlaybackActionRepository::class).install(EventContext(15))
                module.bind(StateHolder::class).install(EventContext(16))
                module.bind(PlaybackStopper::class).install(EventContext(17))
                module.bind(ReportDispatcher::class).install(EventContext(19))
                module.bind(ReportSink::class).install(EventContext(20))
                module.bind(MultiHost::class).install(EventContext(21))
                module.bind(UserSessionCoordinator::class).install(EventContext(22))
                return Unit
            }
            13 -> {
                val scope = receiver as ScopedBinder
                val container = scope.container
                val chain = scope.chain
                val configuration = container.resolve(MusicIntegrationConfiguration::class, scope, chain) as MusicIntegrationConfiguration
                val context = container.resolve(Context::class, scope, chain) as Context
                val hostDevice = container.resolve(HostDevice::class, scope, chain) as HostDevice
                val controlChannel = container.resolve(ControlChannel::class, scope, chain) as ControlChannel
                val playerServices = container.resolve(PlayerServices::class, scope, chain) as PlayerServices
                val hostEvents = container.resolve(HostEvents::class, scope, chain) as HostEvents
                // HostEvents is resolved twice. One copy is wrapped in a PlaybackSourceAdapter and
                // the other is passed on unchanged as playbackHostEvents.
                val sourceAdapter = PlaybackSourceAdapter(hostEvents)
                val connectivity = container.resolve(ConnectivityStateProvider::class, scope, chain) as ConnectivityStateProvider
                val playbackHostEvents = container.resolve(HostEvents::class, scope, chain) as HostEvents
                val platformStorage = container.resolve(PlatformStorage::class, scope, chain) as PlatformStorage
                val clientInfoProvider = container.resolve(ClientInfoProvider::class, scope, chain) as ClientInfoProvider
                val networkModule = container.resolve(NetworkModule::class, scope, chain) as NetworkModule
                val userRepository = container.resolve(UserRepository::class, scope, chain) as UserRepository
                // StateHolder is taken through inject rather than container.resolve. Its factory
                // (kind 16) resolves TrackCacheRepository, and kind 14 reads that from this same
                // PlaybackComponents, so a direct resolve here would lead back into this binding.
                val stateHolder = scope.inject(StateHolder::class)
                return PlaybackComponents(configuration, context, hostDevice, controlChannel, playerServices, sourceAdapter, connectivity, playbackHostEvents, platformStorage, clientInfoProvider, networkModule, userRepository, stateHolder)
            }
            14 -> {
                val scope = receiver as ScopedBinder
                // TrackCacheRepository is not built on its own. It is read from
                // PlaybackComponents.trackCache.value, so resolving it builds PlaybackComponents
                // through kind 13 if needed.
                return (scope.container.resolve(PlaybackComponents::class, scope, scope.chain) as PlaybackComponents).trackCache.value as TrackCacheRepository
            }
            15 -> {
                val scope = receiver as ScopedBinder
                val container = scope.container
                val chain = scope.chain
                val configuration = container.resolve(MusicIntegrationConfiguration::class, scope, chain) as MusicIntegrationConfiguration
                val libraryComponent = container.resolve(LibraryComponent::class, scope, chain) as LibraryComponent
                val queueStore = container.resolve(QueueStore::class, scope, chain) as QueueStore
                val queueReader = container.resolve(QueueReader::class, scope, chain) as QueueReader
                val trackCache = container.resolve(TrackCacheRepository::class, scope, chain) as TrackCacheRepository
                // The binder itself is wrapped in ScopeRef and handed to the repository as a
                // constructor argument, next to its resolved dependencies.
                val scopeRef = ScopeRef(scope)
                val hostClock = container.resolve(HostClock::class, scope, chain) as HostClock
                val hostCache = container.resolve(MultiHostCache::class, scope, chain) as MultiHostCache
                val platformLinks = container.resolve(PlatformLinks::class, scope, chain) as PlatformLinks
                val userRepository = container.resolve(UserRepository::class, scope, chain) as UserRepository
                val reportDispatcher = container.resolve(ReportDispatcher::class, scope, chain) as ReportDispatcher
                val serviceConfig = configuration.serviceConfig
                val libraryRepository = libraryComponent.repository
                // The same QueueStore instance is given both to QueueAction and, further down,
                // directly to the repository.
                val queueAction = QueueAction(queueStore, 19, hostClock)
                val reportAdapter = DependencyAdapter(reportDispatcher)
                val hostSelector = HostSelector()
                // The selector's cache is assigned after construction and before the selector is
                // passed on, so the repository never receives a HostSelector without its
                // MultiHostCache.
                hostSelector.cache = hostCache
                return PlaybackActionRepository(libraryRepository, queueAction, reportAdapter, scopeRef, trackCache, queueStore, queueReader, hostSelector)
            }
            16 -> {
                val scope = receiver as ScopedBinder
                val trackCache = scope.container.resolve(TrackCacheRepository::class, scope, scope.chain) as TrackCacheRepository
                // StateHolder wraps only the TrackCacheRepository, which kind 14 in turn reads
                // from PlaybackComponents.
                return StateHolder(trackCache)
            }
            17 -> {
                val scope = receiver as ScopedBinder
                // PlaybackStopper is read from CoreComponents.stopper.value, so resolving it
                // builds CoreComponents through kind 18 if needed.
                return (scope.container.resolve(CoreComponents::class, scope, scope.chain) as CoreComponents).stopper.value as PlaybackStopper
            }
            18 -> {
                val scope = receiver as ScopedBinder
                val configuration = scope.container.resolve(MusicIntegrationConfiguration::class, scope, scope.chain) as MusicIntegrationConfiguration
                val context = scope.container.resolve(Context::class, scope, scope.chain) as Context
                // Five dependencies come through inject instead of resolve.
                // PlaybackActionRepository resolves LibraryComponent and QueueStore, and MultiHost
                // resolves QueueStore; kinds 23 and 25 read both of those from CoreComponents, so
                // resolving them directly here would lead back into this binding.
                val playbackComponents = scope.inject(PlaybackComponents::class)
                val userPreferences = scope.container.resolve(UserPreferences::class, scope, scope.chain) as UserPreferences
                val playerServices = scope.container.resolve(PlayerServices::class, scope, scope.chain) as PlayerServices
                val metricsCollector = scope.inject(MetricsCollector::class)
                val multiHost = scope.inject(MultiHost::class)
                val hostEvents = scope.container.resolve(HostEvents::class, scope, scope.chain) as HostEvents
                val platformNotifier = scope.container.resolve(PlatformNotifier::class, scope, scope.chain) as PlatformNotifier
                val databaseComponent = scope.container.resolve(DatabaseComponent::class, scope, scope.chain) as DatabaseComponent
                val componentDi = databaseComponent.di
                val settingsStore = componentDi.container!!.find(SettingsStore::class) as SettingsStore
                val mediaSession = componentDi.container!!.find(PlatformMediaSession::class) as PlatformMediaSession
                val clockSource = ClockSource()
                val platformPreferences = scope.container.resolve(PlatformPreferences::class, scope, scope.chain) as PlatformPreferences
                val hostDownloads = scope.container.resolve(HostDownloads::class, scope, scope.chain) as HostDownloads
                val reportDispatcher = scope.container.resolve(ReportDispatcher::class, scope, scope.chain) as ReportDispatcher
                val platformAccount = scope.container.resolve(PlatformAccount::class, scope, scope.chain) as PlatformAccount
                val integrationConfiguration = scope.container.resolve(MusicIntegrationConfiguration::class, scope, scope.chain) as MusicIntegrationConfiguration
                val hostCache = scope.container.resolve(MultiHostCache::class, scope, scope.chain) as MultiHostCache
                val workScheduler = scope.container.resolve(WorkScheduler::class, scope, scope.chain) as WorkScheduler
                val platformFeatures = scope.container.resolve(PlatformFeatures::class, scope, scope.chain) as PlatformFeatures
                val diagnostics = scope.container.resolve(Diagnostics::class, scope, scope.chain) as Diagnostics
                val hostDevice = scope.container.resolve(HostDevice::class, scope, scope.chain) as HostDevice
                val playbackActions = scope.inject(PlaybackActionRepository::class)
                val hostAuth = scope.inject(HostAuth::class)
                // Only the playbackConfig part of the second configuration lookup is passed on,
                // alongside the full configuration resolved at the top of this branch.
                val playbackConfig = integrationConfiguration.playbackConfig
                return CoreComponents(configuration, context, playbackComponents, userPreferences, playerServices, metricsCollector, multiHost, hostEvents, platformNotifier, clockSource, platformPreferences, hostDownloads, reportDispatcher, platformAccount, playbackConfig, hostCache, workScheduler, platformFeatures, diagnostics, hostDevice, playbackActions, hostAuth)
            }
            19 -> {
                val scope = receiver as ScopedBinder
                val hostCache = scope.inject(MultiHostCache::class)
                val container = scope.container
                val chain = scope.chain
                val hostSession = container.resolve(HostSession::class, scope, chain) as HostSession
                val userPreferences = container.resolve(UserPreferences::class, scope, chain) as UserPreferences
                val configuration = container.resolve(MusicIntegrationConfiguration::class, scope, chain) as MusicIntegrationConfiguration
                // The binder is wrapped in ScopeRef and passed as the dispatcher's last argument,
                // the same way kind 15 does for PlaybackActionRepository.
                val scopeRef = ScopeRef(scope)
                return ReportDispatcher(hostCache, hostSession, userPreferences, scopeRef)
            }
            20 -> {
                val scope = receiver as ScopedBinder
                val reportDispatcher = scope.container.resolve(ReportDispatcher::class, scope, scope.chain) as ReportDispatcher
                // ReportSink is a DispatcherReportSink over the ReportDispatcher binding, so
                // reports sent to either key end up in a dispatcher produced by kind 19.
                return DispatcherReportSink(reportDispatcher)
            }
            21 -> {
                val scope = receiver as ScopedBinder
                val queueStore = scope.container.resolve(QueueStore::class, scope, scope.chain) as QueueStore
                // MultiHost pairs the QueueStore, which kind 25 reads from CoreComponents, with a
                // HostSession obtained through inject.
                val hostSession = scope.inject(HostSession::class)
                return MultiHost(queueStore, hostSession)
            }
            22 -> {
                val scope = receiver as ScopedBinder
                val container = scope.container
                val chain = scope.chain
                val userPreferences = container.resolve(UserPreferences::class, scope, chain) as UserPreferences
                val hostAnalytics = container.resolve(HostAnalytics::class, scope, chain) as HostAnalytics
                val playbackStopper = container.resolve(PlaybackStopper::class, scope, chain) as PlaybackStopper
                // graph().library is the same path kind 23 uses to serve the LibraryComponent
                // binding.
                val libraryComponent = (container.resolve(CoreComponents::class, scope, chain) as CoreComponents).graph().library
                val sessionPolicy = container.resolve(SessionPolicy::class, scope, chain) as SessionPolicy
                val platformBilling = container.resolve(PlatformBilling::class, scope, chain) as PlatformBilling
                val coordinator = UserSessionCoordinator()
                CoroutineScope(SupervisorJob() + CoroutineName("UserSessionCoordinator") + Dispatchers.IO)
                return coordinator
            }
            23 -> {
                val scope = receiver as ScopedBinder
                // LibraryComponent is the library part of the CoreComponents graph. This branch
                // reaches CoreComponents through scope.get, while its neighbours use
                // container.resolve.
                return (scope.get(CoreComponents::class) as CoreComponents).graph().library
            }
            24 -> {
                val scope = receiver as ScopedBinder
                // LibraryApi is served by the repository inside LibraryComponent, the same
                // repository kind 15 hands to PlaybackActionRepository.
                return (scope.container.resolve(LibraryComponent::class, scope, scope.chain) as LibraryComponent).repository
            }
            25 -> {
                val scope = receiver as ScopedBinder
                // QueueStore and QueueReader (kind 26) both return graph().queue, so the two keys
                // share one queue object whenever graph() hands back the same graph.
                return (scope.container.resolve(CoreComponents::class, scope, scope.chain) as CoreComponents).graph().queue
            }
            26 -> {
                val scope = receiver as ScopedBinder
                return (scope.container.resolve(CoreComponents::class, scope, scope.chain) as CoreComponents).graph().queue
            }
            27 -> {
                val module = receiver as ModuleBuilder
                // This is the player module. DownloadMonitor uses kind 28, and PlayerHost uses
                // kind 29, which lands in the else branch. PlayerUiState is the only binding here
                // given an EventFactory instead of an EventContext.
                module.bind(DownloadMonitor::class).install(EventContext(28))
                module.bind(PlayerHost::class).install(EventContext(29))
                module.bind(PlayerUiState::class).install(EventFactory(0))
                return Unit
            }
            28 -> {
                val scope = receiver as ScopedBinder
                val trackCache = scope.get(TrackCacheRepository::class) as TrackCacheRepository
                // DownloadMonitor is constructed without arguments.
                return DownloadMonitor()
            }
            else -> {
                val scope = receiver as ScopedBinder
                // This branch runs for kind 29 as installed by kind 27, and also for any kind not
                // matched above. The player's own DI is taken from PlaybackComponents.player.value
                // cast to PlayerModule, so building PlayerHost first builds PlaybackComponents
                // through kind 13 if needed.
                val playerDi = ((scope.container.resolve(PlaybackComponents::class, scope, scope.chain) as PlaybackComponents).player.value as PlayerModule).playerDi
                val playerHost = PlayerHost()
                // Each player type is requested from that player DI in turn, from PlayerEngine
                // through PlaybackBridge. The PlayerHost returned is the one constructed just
                // above without arguments.
                playerDi.inject(PlayerEngine::class)
                playerDi.inject(MediaRouter::class)
                playerDi.inject(AudioFocus::class)
                playerDi.inject(AudioOutput::class)
                playerDi.inject(PlayerListener::class)
                playerDi.inject(PlaybackBridge::class)
                return playerHost
            }
        }
    }

}

/*
 * Registers the player's dependency bindings on a ModuleBuilder: invoke walks a fixed list of type
 * keys and, for each, sets moduleBuilder.currentType and then gives bindingBuilder either a ready
 * object through registerInstance or a producer through registerCancellation or registerListener.
 * Ready objects are constructor arguments or values made or read inside invoke; producers are
 * ModuleFactory, BranchingInvoker, SingletonBinding, LazyBinding and DispatchLambda instances or
 * plain lambdas. The class is itself a (ModuleBuilder) -> Unit, so it goes where a module setup
 * function is expected, and nothing is bound until invoke runs. Each register call must follow the
 * currentType assignment for its key, because that key is state shared on the builder.
 */
package app.player5

import android.content.Context
import app.audio.AudioConfig
import app.audio.AudioEngine
import app.audio.AudioEngineHolder
import app.audio.SpeedEstimatorProvider
import app.clock.Clock
import app.cache.CacheConfig
import app.di2.ModuleBuilder
import app.dispatch.BranchingInvoker
import app.dispatch.DispatchLambda
import app.dispatch2.AutoQualityDetector
import app.dispatch2.TrackUrlResolver
import app.download.cache.TrackCacheRepository
import app.audio.effects.ControlHolder
import app.audio.effects.GainProcessorsManager
import app.channel.ChannelProvider
import app.config.ConfigLoader
import app.network2.PlayerConfig
import app.playback2.LaunchTrackMetricsHelper
import app.playback2.PlaybackSession
import app.playback2.TrackDataModule
import app.playback5.AppConfigHolder
import app.playback5.CacheCleanerHolder
import app.playback5.DefaultsReader
import app.playback5.DownloadConfig
import app.playback5.ProviderHolder
import app.playback5.StorageConfig
import app.playback5.TrackCacheDao
import app.progress.ProgressTracker
import app.queue.ScheduledTaskRunner
import app.queue.TaskQueue
import app.retry.RetryPolicy
import app.session.SessionStore
import app.settings.SettingsApi
import app.track.fetch.TrackFetchConfig
import app.track.fetch.TrackFetchCache
import app.track.fetch.TrackFetchCallbacks
import app.track.fetch.TrackFetchCoordinator
import app.track.fetch.TrackFetchLoader
import app.track.fetch.TrackFetchRequester
import app.track.fetch.TrackFetchStrategy
import types.TypeKeys
import crashlytics.AnalyticsTracker
import database3.DatabaseProvider
import datasource.DataSourceProvider
import media.cache.CacheKeyFactory
import media.cache.CacheModule
import media.cache.ConditionLock
import network.NetworkStateMonitor
import okhttp3.OkHttpClient
import playback.AudioOutputProvider

/**
 * Holds what this module binds directly: the Android context, configs, two OkHttpClient arguments,
 * and two Lazy values whose contents are read only inside LazyBinding.invoke, never at
 * registration.
 */
class AppBindingsModule(
    private val context: Context,
    private val appConfig: DefaultsReader,
    private val deviceInfo: AppConfigHolder,
    private val httpClientFactory: NetworkStateMonitor,
    private val sessionStore: SessionStore,
    private val analyticsTracker: AnalyticsTracker,
    private val storageConfig: StorageConfig,
    private val storageDirectories: TrackCacheDao,
    private val playerConfig: PlayerConfig,
    private val clientFactory: OkHttpClient,
    private val dataSourceLazy: Lazy<TrackCacheRepository>,
    private val cacheLazy: Lazy<CacheCleanerHolder>,
    private val clientProvider: OkHttpClient,
    private val cacheConfig: CacheConfig,
    private val downloadConfig: DownloadConfig,
    private val cacheDirProvider: ProviderHolder,
) : (ModuleBuilder) -> Unit {

    /**
     * Every key here gets exactly one register call; a new binding needs both lines, the key
     * assignment first and the register call right after it.
     */
    override fun invoke(moduleBuilder: ModuleBuilder) {
        moduleBuilder.currentType = TypeKeys.of(Context::class.java)
        moduleBuilder.bindingBuilder.registerInstance(context)

        moduleBuilder.currentType = TypeKeys.of(DefaultsReader::class.java)
        moduleBuilder.bindingBuilder.registerInstance(appConfig)

        moduleBuilder.currentType = TypeKeys.of(TrackFetchLoader::class.java)
        // registerListener is used only here and for ProviderHolder; every other producer goes
        // through registerCancellation.
        moduleBuilder.bindingBuilder.registerListener(ModuleFactory(10))

        moduleBuilder.currentType = TypeKeys.of(AppConfigHolder::class.java)
        moduleBuilder.bindingBuilder.registerInstance(deviceInfo)

        moduleBuilder.currentType = TypeKeys.of(ProtocolChecker::class.java)
        // The three-argument SingletonBinding constructor selects its ProtocolChecker branch,
        // built on clientFactory.
        moduleBuilder.bindingBuilder.registerCancellation(
            SingletonBinding(deviceInfo, playerConfig, clientFactory)
        )

        // The player's client also makes TrackUrlResolver's HTTP calls.
        moduleBuilder.currentType = TypeKeys.of(okhttp3.Call.Factory::class.java)
        // clientFactory is the same OkHttpClient that the ProtocolChecker binding above receives.
        moduleBuilder.bindingBuilder.registerInstance(clientFactory)

        moduleBuilder.currentType = TypeKeys.of(NetworkStateMonitor::class.java)
        moduleBuilder.bindingBuilder.registerInstance(httpClientFactory)

        moduleBuilder.currentType = TypeKeys.of(SessionStore::class.java)
        moduleBuilder.bindingBuilder.registerInstance(sessionStore)

        moduleBuilder.currentType = TypeKeys.of(DatabaseProvider::class.java)
        // DatabaseProvider is the only key produced by DispatchLambda, which gets the context and
        // storageConfig.
        moduleBuilder.bindingBuilder.registerCancellation(
            DispatchLambda(context, 12, storageConfig)
        )

        moduleBuilder.currentType = TypeKeys.of(CacheModule::class.java)
        // ModuleFactory indices 1 through 23 each appear exactly once in invoke, and the index is
        // all that tells these producers apart here, so each key must keep its own index.
        moduleBuilder.bindingBuilder.registerCancellation(ModuleFactory(14))

        moduleBuilder.currentType = TypeKeys.of(ScheduledTaskRunner::class.java)
        moduleBuilder.bindingBuilder.registerCancellation(ModuleFactory(15))

        moduleBuilder.currentType = TypeKeys.of(AnalyticsTracker::class.java)
        moduleBuilder.bindingBuilder.registerInstance(analyticsTracker)

        moduleBuilder.currentType = TypeKeys.of(StorageConfig::class.java)
        moduleBuilder.bindingBuilder.registerInstance(storageConfig)

        moduleBuilder.currentType = TypeKeys.of(AudioEngine::class.java)
        // AudioEngineHolder is referenced as a value, so it is a Kotlin object and every request
        // for AudioEngine gets that one instance.
        moduleBuilder.bindingBuilder.registerInstance(AudioEngineHolder)

        moduleBuilder.currentType = TypeKeys.of(TrackCacheDao::class.java)
        moduleBuilder.bindingBuilder.registerInstance(storageDirectories)

        moduleBuilder.currentType = TypeKeys.of(RetryPolicy::class.java)
        // One RetryPolicy is created per invoke call and bound as a fixed instance.
        moduleBuilder.bindingBuilder.registerInstance(RetryPolicy(1))

        moduleBuilder.currentType = TypeKeys.of(ProgressTracker::class.java)
        moduleBuilder.bindingBuilder.registerCancellation(ModuleFactory(16))

        moduleBuilder.currentType = TypeKeys.of(TrackFetchConfig::class.java)
        moduleBuilder.bindingBuilder.registerCancellation(ModuleFactory(17))

        moduleBuilder.currentType = TypeKeys.of(ChannelProvider::class.java)
        moduleBuilder.bindingBuilder.registerCancellation(ModuleFactory(18))

        moduleBuilder.currentType = TypeKeys.of(ConditionLock::class.java)
        moduleBuilder.bindingBuilder.registerCancellation(ModuleFactory(19))

        moduleBuilder.currentType = TypeKeys.of(TaskQueue::class.java)
        moduleBuilder.bindingBuilder.registerCancellation(ModuleFactory(20))

        moduleBuilder.currentType = TypeKeys.of(TrackCacheRepository::class.java)
        // LazyBinding kind 0 casts to TrackCacheRepository and kind 1 to CacheCleanerHolder, so
        // each kind must match the key it is registered under or resolution fails with a
        // ClassCastException.
        moduleBuilder.bindingBuilder.registerCancellation(LazyBinding(dataSourceLazy, 0))

        moduleBuilder.currentType = TypeKeys.of(CacheCleanerHolder::class.java)
        moduleBuilder.bindingBuilder.registerCancellation(LazyBinding(cacheLazy, 1))

        moduleBuilder.currentType = TypeKeys.of(SettingsApi::class.java)
        // SingletonBinding's one-argument form builds the Retrofit SettingsApi on clientProvider,
        // a different constructor argument from clientFactory.
        moduleBuilder.bindingBuilder.registerCancellation(SingletonBinding(clientProvider))

        // TrackUrlResolver's clock, and what AutoQualityDetector reads the output and the speed
        // estimate through.
        moduleBuilder.currentType = TypeKeys.of(Clock::class.java)
        // Clock.DEFAULT is bound as is, the same object for every consumer.
        moduleBuilder.bindingBuilder.registerInstance(Clock.DEFAULT)

        moduleBuilder.currentType = TypeKeys.of(AudioOutputProvider::class.java)
        // Unlike the instances above, this lambda constructs a new AudioOutputProvider from the
        // context each time it runs; how often it runs is up to the binder.
        moduleBuilder.bindingBuilder.registerCancellation { AudioOutputProvider(context) }

        moduleBuilder.currentType = TypeKeys.of(SpeedEstimatorProvider::class.java)
        // Same pattern: a new SpeedEstimatorProvider for each run of the lambda.
        moduleBuilder.bindingBuilder.registerCancellation { SpeedEstimatorProvider() }

        moduleBuilder.currentType = TypeKeys.of(TrackUrlResolver::class.java)
        // BranchingInvoker indices 14 to 18 are each used once in invoke, each paired with its own
        // argument.
        moduleBuilder.bindingBuilder.registerCancellation(
            BranchingInvoker(17, playerConfig)
        )

        moduleBuilder.currentType = TypeKeys.of(CacheConfig::class.java)
        moduleBuilder.bindingBuilder.registerCancellation(
            BranchingInvoker(18, cacheConfig)
        )

        moduleBuilder.currentType = TypeKeys.of(AudioConfig::class.java)
        moduleBuilder.bindingBuilder.registerCancellation(ModuleFactory(21))

        moduleBuilder.currentType = TypeKeys.of(PlaybackSession::class.java)
        moduleBuilder.bindingBuilder.registerCancellation(ModuleFactory(22))

        moduleBuilder.currentType = TypeKeys.of(LaunchTrackMetricsHelper::class.java)
        moduleBuilder.bindingBuilder.registerCancellation(ModuleFactory(23))

        moduleBuilder.currentType = TypeKeys.of(TrackDataModule::class.java)
        moduleBuilder.bindingBuilder.registerCancellation(ModuleFactory(1))

        moduleBuilder.currentType = TypeKeys.of(EffectsReporter::class.java)
        moduleBuilder.bindingBuilder.registerCancellation(ModuleFactory(2))

        moduleBuilder.currentType = TypeKeys.of(ControlHolder::class.java)
        moduleBuilder.bindingBuilder.registerCancellation(ModuleFactory(3))

        moduleBuilder.currentType = TypeKeys.of(GainProcessorsManager::class.java)
        moduleBuilder.bindingBuilder.registerCancellation(ModuleFactory(4))

        moduleBuilder.currentType = TypeKeys.of(ContextProvider::class.java)
        moduleBuilder.bindingBuilder.registerCancellation(ModuleFactory(5))

        moduleBuilder.currentType = TypeKeys.of(DataSourceProvider::class.java)
        moduleBuilder.bindingBuilder.registerCancellation(ModuleFactory(6))

        moduleBuilder.currentType = TypeKeys.of(TrackFetchRequester::class.java)
        moduleBuilder.bindingBuilder.registerCancellation(ModuleFactory(7))

        moduleBuilder.currentType = TypeKeys.of(CacheKeyFactory::class.java)
        // This is media.cache.CacheKeyFactory, not the ExoPlayer CacheKeyFactory that
        // StrmUrlResolver implements.
        moduleBuilder.bindingBuilder.registerInstance(CacheKeyFactory())

        moduleBuilder.currentType = TypeKeys.of(TrackFetchStrategy::class.java)
        moduleBuilder.bindingBuilder.registerCancellation(ModuleFactory(8))

        moduleBuilder.currentType = TypeKeys.of(TrackFetchCallbacks::class.java)
        moduleBuilder.bindingBuilder.registerCancellation(ModuleFactory(9))

        moduleBuilder.currentType = TypeKeys.of(TrackFetchCache::class.java)
        moduleBuilder.bindingBuilder.registerCancellation(ModuleFactory(11))

        moduleBuilder.currentType = TypeKeys.of(TrackFetchCoordinator::class.java)
        moduleBuilder.bindingBuilder.registerCancellation(ModuleFactory(12))

        moduleBuilder.currentType = TypeKeys.of(DownloadConfig::class.java)
        // DownloadConfig comes from the constructor but is still bound through BranchingInvoker
        // rather than registerInstance.
        moduleBuilder.bindingBuilder.registerCancellation(BranchingInvoker(14, downloadConfig))

        moduleBuilder.currentType = TypeKeys.of(ConfigLoader::class.java)
        moduleBuilder.bindingBuilder.registerCancellation(BranchingInvoker(15, context))

        moduleBuilder.currentType = TypeKeys.of(AutoQualityDetector::class.java)
        moduleBuilder.bindingBuilder.registerCancellation(ModuleFactory(13))

        moduleBuilder.currentType = TypeKeys.of(ProviderHolder::class.java)
        moduleBuilder.bindingBuilder.registerListener(BranchingInvoker(16, cacheDirProvider))
    }
}

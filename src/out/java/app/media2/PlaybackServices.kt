/*
 * Builds the playback services in its constructor. It holds wrapped providers for the engine, core
 * holder, player, decoder, cache, store and wave module, then in init binds core, wave, player,
 * content, dispatcher and executor API types in the core holder's serviceRegistry. Properties
 * initialize top to bottom before init. lazyCoreHolder therefore has to stay above mediaQueue and
 * init, which both reach the core holder through getCoreHolder. The registrations share one
 * dispatcher, one executor and the registry's factories map. A StartupTask is created only after
 * all of them and handed to A_2.B with scope.
 */
package app.media2

import Rd.A_2
import Rd.y_2

import Ud.S_2

import android.content.Context

import audio.AacAudioIntegration
import audiooutput.AudioTrackPlayer
import contentapi.ContentApi
import core.CoreHolder
import coreapi.CoreAnalyticsApi
import coreapi.CoreCommandApi
import coreapi.CoreDispatchApi
import coreapi.CoreErrorApi
import coreapi.CoreEventsApi
import coreapi.CoreHistoryApi
import coreapi.CoreProgressApi
import coreapi.CoreQueueApi
import coreapi.CoreRepeatApi
import coreapi.CoreSeekApi
import coreapi.CoreShuffleApi
import coreapi.CoreSpeedApi
import coreapi.CoreStateApi
import coreapi.CoreStateObserverApi
import coreapi.CoreVolumeApi
import corebindings.CoreBinding
import corefactories.CoreFactory
import dispatching.DispatcherApi
import downloads.DownloadDatabase
import entries.RegistryEntry
import executors.DispatcherBinding
import executors.ExecutorsApi
import executors.LazyBinding
import extensions.ExtensionLibrary
import localregistry.PlaybackRegistry
import mediacontent.AndroidAutoRepository
import mediacontent.ListeningStatistics
import mediacontent.MediaCacheManager
import mediacontent.MediaSourceFactory
import operations.SettingsOperations
import playbackcontrol.AdditionalExecutorsRegistrar
import playbackcontrol.MediaNotificationManager
import playbackcontrol.PlaybackAudioManager
import playbackcontrol.RemotePlaybackIntegration
import playerapi.PlayerControlApi
import playerapi.PlayerErrorApi
import playerapi.PlayerEventsApi
import playerapi.PlayerInfoApi
import playerapi.PlayerProgressApi
import playerapi.PlayerQueueApi
import playerapi.PlayerRepeatApi
import playerapi.PlayerSeekApi
import playerapi.PlayerShuffleApi
import playerapi.PlayerSpeedApi
import playerapi.PlayerStateApi
import playerapi.PlayerVolumeApi
import playerfactories.PlayerApiFactory
import queue.MediaQueue
import registration.Registrations
import scanning.MediaScanner
import settings.SettingsOperationInvoker
import storage.AppDatabase
import tracks.TrackFactory
import voice.VoicePlaybackCache
import wave.WaveModule
import wave.WaveModuleProvider
import wave.WavePlayback
import waveapi.WaveContentApi
import waveapi.WaveControlApi
import waveapi.WaveErrorApi
import waveapi.WaveEventsApi
import waveapi.WaveFallbackApi
import waveapi.WaveFeedbackApi
import waveapi.WaveHistoryApi
import waveapi.WaveLikesApi
import waveapi.WavePlaybackApi
import waveapi.WaveProgressApi
import waveapi.WaveProvider
import waveapi.WaveQueueApi
import waveapi.WaveSessionApi
import waveapi.WaveSettingsApi
import waveapi.WaveSkipApi
import waveapi.WaveSourceApi
import waveapi.WaveStateApi
import waveapi.WaveStationApi
import waveapi.WaveTracksApi
import wavefactories.WaveApiFactory
import wavefactories.WaveListenerFactory

import java.util.HashMap

import kc.o_2

import kotlin.reflect.KClass

/**
 * Of the o_2<*> arguments, aiEqualizer is the only one read here, through .value. The others are
 * passed on to EngineProvider or StartupTask.
 */
class PlaybackServices(
    appDatabase: AppDatabase,
    context: Context,
    okHttpClient: o_2<*>,
    extensionLibrary: ExtensionLibrary,
    playbackSimSwappingMediaScanner: MediaScanner,
    decryptionCache: o_2<*>,
    localLyricsRepository: o_2<*>,
    audioManager: PlaybackAudioManager,
    mediaCacheManager: MediaCacheManager,
    aacAudioIntegration: AacAudioIntegration,
    androidAutoRepository: AndroidAutoRepository,
    mediaNotificationManager: MediaNotificationManager,
    settingsOperationInvoker: SettingsOperationInvoker,
    mediaSourceFactory: MediaSourceFactory,
    downloadDatabase: DownloadDatabase,
    trackFactory: TrackFactory,
    audioTrackPlayer: AudioTrackPlayer,
    listeningStatistics: ListeningStatistics,
    voicePlaybackCache: VoicePlaybackCache,
    remotePlaybackIntegration: RemotePlaybackIntegration,
    cortanaCommunicationManager: o_2<*>,
    aiEqualizer: o_2<*>
) {

    /**
     * scope is used only at the end of init, where it goes to A_2.B with the StartupTask.
     */
    val scope = A_2.c(q7.d_2.o(A_2.e(), y_2("SharedPlaybackAdapter")).J(sb.b_2.b))

    /**
     * EngineProvider and the ServiceProviders below receive this while the constructor is still
     * running. Fields declared after them, and everything init does, are not yet set when they are
     * created.
     */
    val lazyEngine = m7.h.C(
        EngineProvider(
            this, okHttpClient,
            cortanaCommunicationManager, remotePlaybackIntegration
        )
    )

    /**
     * Must stay declared before mediaQueue and init, which call getCoreHolder; placed below them
     * it would be read as null during construction.
     */
    val lazyCoreHolder = m7.h.C(ServiceProvider(this, appDatabase))

    /**
     * A separate PlaybackRegistry built from context. The registrations in init go to the core
     * holder's serviceRegistry, not to this object.
     */
    val registry = PlaybackRegistry(context)

    fun getCoreHolder(): CoreHolder {
        // Reads the wrapped value on each call and casts it; a value that isn't a CoreHolder
        // throws ClassCastException.
        return lazyCoreHolder.value as CoreHolder
    }

    val lazyPlayer = m7.h.C(ServiceProvider(this, 1))
    /**
     * executor and scheduler come from the same S_2.a call with the same arguments but are kept in
     * two fields.
     */
    val executor = S_2.a(0, 0, 0, 7)

    val lazyDecoder = m7.h.C(
        DecoderProvider(
            context, downloadDatabase, playbackSimSwappingMediaScanner, trackFactory, extensionLibrary,
            mediaSourceFactory, audioTrackPlayer, listeningStatistics, voicePlaybackCache
        )
    )


    val scheduler = S_2.a(0, 0, 0, 7)

    val lazyCache = m7.h.C(ServiceProvider(this, 2))
    val lazyStore = m7.h.C(ServiceProvider(this, 3))
    /**
     * Private: only init reads it, casting its value to WaveModule to reach waveInstanceLazy and
     * fallbackToBeginningListener.
     */
    private val waveModule = m7.h.C(
        WaveProvider(
            context,
            this,
            playbackSimSwappingMediaScanner,
            mediaCacheManager,
            aacAudioIntegration,
            androidAutoRepository,
            audioManager,
            appDatabase
        )
    )

    /**
     * Initializing this field reads the core holder during construction, before init runs, and
     * takes its playback queue.
     */
    val mediaQueue = MediaQueue(getCoreHolder().playback.queue, mediaNotificationManager)

    init {
        val serviceRegistry = getCoreHolder().serviceRegistry
        val coreHolder = getCoreHolder()
        val module = waveModule.value as WaveModule
        val settingsOperations = SettingsOperations(settingsOperationInvoker)
        // The cast throws ClassCastException unless aiEqualizer's value is an
        // AdditionalExecutorsRegistrar. Its executors are bound to ExecutorsApi near the end.
        val additionalExecutorsRegistrar = aiEqualizer.value as AdditionalExecutorsRegistrar

        // Core services; two of them share one lazily created instance.
        val sharedCoreLazy = m7.h.C(CoreFactory(28))
        // This dispatcher goes to CoreDispatchApi with argument 1, into the WaveProvider below,
        // and to DispatcherApi with argument 0.
        val dispatcher = coreHolder.dispatcher
        Registrations.register(serviceRegistry, CoreStateApi::class, LazyBinding(sharedCoreLazy, 1))
        Registrations.register(serviceRegistry, CoreCommandApi::class, CoreBinding(17))
        Registrations.register(serviceRegistry, CoreEventsApi::class, CoreBinding(18))
        Registrations.register(serviceRegistry, CoreStateObserverApi::class, LazyBinding(sharedCoreLazy, 2))
        Registrations.register(serviceRegistry, CoreQueueApi::class, CoreBinding(19))
        Registrations.register(serviceRegistry, CoreRepeatApi::class, CoreBinding(8))
        Registrations.register(serviceRegistry, CoreShuffleApi::class, CoreBinding(9))
        Registrations.register(serviceRegistry, CoreSpeedApi::class, CoreBinding(10))
        Registrations.register(serviceRegistry, CoreVolumeApi::class, CoreBinding(11))
        Registrations.register(serviceRegistry, CoreSeekApi::class, CoreBinding(12))
        Registrations.register(serviceRegistry, CoreProgressApi::class, CoreBinding(13))
        Registrations.register(serviceRegistry, CoreErrorApi::class, CoreBinding(14))
        Registrations.register(serviceRegistry, CoreHistoryApi::class, CoreBinding(15))
        Registrations.register(serviceRegistry, CoreAnalyticsApi::class, CoreBinding(16))
        Registrations.register(serviceRegistry, CoreDispatchApi::class, DispatcherBinding(dispatcher, 1))

        // Wave playback entry is put straight into the registry's map.
        val coreExecutor = coreHolder.executor
        val waveModuleProvider = m7.h.C(WaveModuleProvider(module, 1))
        val waveInstanceLazy = module.waveInstanceLazy
        val fallbackToBeginningListener = module.fallbackToBeginningListener
        val wavePlaybackKey = WavePlayback::class
        // coreExecutor fills two separate arguments of this WaveProvider.
        val waveProvider = WaveProvider(
            waveInstanceLazy,
            dispatcher,
            settingsOperations,
            waveModuleProvider,
            coreExecutor,
            coreExecutor,
            mediaNotificationManager
        )
        val waveEntry = RegistryEntry(waveProvider)
        // The cast throws ClassCastException unless factories is a HashMap. put replaces any entry
        // already stored under WavePlayback::class.
        val factories = serviceRegistry.factories as HashMap<KClass<*>, RegistryEntry>
        factories.put(wavePlaybackKey, waveEntry)

        // WaveSessionApi and WaveControlApi go through registerFactory, the other wave APIs
        // through register. Each type gets its own WaveApiFactory number, 13 to 29 in order.
        Registrations.registerFactory(serviceRegistry, WaveSessionApi::class, WaveApiFactory(13))
        Registrations.registerFactory(serviceRegistry, WaveControlApi::class, WaveApiFactory(14))
        Registrations.register(serviceRegistry, WaveQueueApi::class, WaveApiFactory(15))
        Registrations.register(serviceRegistry, WaveStateApi::class, WaveApiFactory(16))
        Registrations.register(serviceRegistry, WaveSettingsApi::class, WaveApiFactory(17))
        Registrations.register(serviceRegistry, WaveFeedbackApi::class, WaveApiFactory(18))
        Registrations.register(serviceRegistry, WaveStationApi::class, WaveApiFactory(19))
        Registrations.register(serviceRegistry, WaveHistoryApi::class, WaveApiFactory(20))
        Registrations.register(serviceRegistry, WavePlaybackApi::class, WaveApiFactory(21))
        Registrations.register(serviceRegistry, WaveSourceApi::class, WaveApiFactory(22))
        Registrations.register(serviceRegistry, WaveErrorApi::class, WaveApiFactory(23))
        Registrations.register(serviceRegistry, WaveContentApi::class, WaveApiFactory(24))
        Registrations.register(serviceRegistry, WaveProgressApi::class, WaveApiFactory(25))
        Registrations.register(serviceRegistry, WaveEventsApi::class, WaveApiFactory(26))
        Registrations.register(serviceRegistry, WaveTracksApi::class, WaveApiFactory(27))
        Registrations.register(serviceRegistry, WaveSkipApi::class, WaveApiFactory(28))
        Registrations.register(serviceRegistry, WaveLikesApi::class, WaveApiFactory(29))
        // WaveFallbackApi is backed by the wave module's fallbackToBeginningListener rather than a
        // WaveApiFactory.
        Registrations.register(
            serviceRegistry,
            WaveFallbackApi::class,
            WaveListenerFactory(15, fallbackToBeginningListener)
        )

        // Player APIs mix both forms: events, progress and info use register, the rest
        // registerFactory. ContentApi follows with CoreFactory(25).
        Registrations.registerFactory(serviceRegistry, PlayerControlApi::class, PlayerApiFactory(10))
        Registrations.registerFactory(serviceRegistry, PlayerStateApi::class, PlayerApiFactory(15))
        Registrations.registerFactory(serviceRegistry, PlayerQueueApi::class, PlayerApiFactory(16))
        Registrations.registerFactory(serviceRegistry, PlayerSeekApi::class, PlayerApiFactory(17))
        Registrations.registerFactory(serviceRegistry, PlayerVolumeApi::class, PlayerApiFactory(18))
        Registrations.registerFactory(serviceRegistry, PlayerRepeatApi::class, PlayerApiFactory(19))
        Registrations.registerFactory(serviceRegistry, PlayerShuffleApi::class, PlayerApiFactory(20))
        Registrations.registerFactory(serviceRegistry, PlayerSpeedApi::class, PlayerApiFactory(21))
        Registrations.register(serviceRegistry, PlayerEventsApi::class, PlayerApiFactory(11))
        Registrations.registerFactory(serviceRegistry, PlayerErrorApi::class, PlayerApiFactory(12))
        Registrations.register(serviceRegistry, PlayerProgressApi::class, PlayerApiFactory(13))
        Registrations.register(serviceRegistry, PlayerInfoApi::class, PlayerApiFactory(14))
        Registrations.registerFactory(serviceRegistry, ContentApi::class, CoreFactory(25))

        val executors = additionalExecutorsRegistrar.executors
        val dispatcherApiKey = DispatcherApi::class
        val dispatcherBinding = DispatcherBinding(dispatcher, 0)
        // DispatcherApi bypasses Registrations like WavePlayback, writing into the same factories
        // map and replacing any earlier entry for that key.
        factories.put(dispatcherApiKey, RegistryEntry(dispatcherBinding))
        Registrations.register(serviceRegistry, ExecutorsApi::class, LazyBinding(executors, 0))

        // As the last statement of construction, this comes after every registration above.
        // StartupTask receives this, decryptionCache, appDatabase, localLyricsRepository and null.
        A_2.B(scope, null, 0, StartupTask(this, decryptionCache, appDatabase, localLyricsRepository, null), 3)
    }

}

/*
 * Turns one captured value plus one call argument into a side effect or a result, chosen by an
 * integer kind, so one function type can serve as JSON fillers, graphics-layer updaters, log
 * forwarders, dependency-injection registrations and providers, and state setters. Each branch
 * casts both the argument and the captured value to the types it expects, and a pairing that does
 * not match fails with a ClassCastException. The default branch is much larger: for an engine
 * player it swaps the player's load gate, builds a full player configuration, stores a new player
 * session keyed by that player, and then creates a controller that it binds to that session. Most
 * branches return Unit; the provider, predicate and conversion kinds return a value.
 */
package app.dispatch

import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.animation.FadeAnimation
import app.animation.Marker
import animation2.ObservableState
import app.animation.ScaleAnimation
import app.core.AppHelper
import app.common.DeferredAction
import app.common.Defaults
import app.common.LockObject
import app.common.TaskLambda
import app.cache.CacheConfig
import app.config.Metadata
import app.di.BindingBuilder
import app.di2.ModuleBuilder as DiScope
import app.di2.ScopedBinder
import app.events.EventHub
import app.http.HttpLoggerConfig
import app.http.Status
import logging.Logger
import app.clock.Clock
import app.module.ModuleProvider
import app.modules.AppModule
import app.modules.BaseModule
import app.modules.CommonModule
import app.modules.CoreModule
import app.modules.ExtraModule
import app.modules.FeatureModules
import app.modules.MainModule
import app.modules.RootModule
import app.modules.RuntimeModule
import app.modules.SharedModule
import app.modules.StartupModule
import app.modules.SupportModule
import app.network2.ConnectivityState
import app.network2.PlayerConfig as NetworkPlayerConfig
import networkmodule.NetworkSource
import session.TokenStore
import parser.ArtistKeyParser
import app.player5.ConfigFlag
import app.player5.EffectsState
import app.prefs.PreferenceStore
import app.services.AuxiliaryService
import app.config.ConfigLoader
import app.services.PrimaryService
import app.services.SecondaryService
import app.dispatch2.TrackUrlResolver
import app.network.NetworkState
import network.NetworkStateMonitor
import app.support.Wrapper
import app.timing.Ticker
import app.track.fetch.FunctionTimeConverter
import app.playback5.DownloadConfig
import app.tracking.RequestTracker
import app.playback5.ProviderHolder
import app.transport.DataSourceConfig
import androidx.compose.ui.graphics.GraphicsLayerScope as LayerScope
import app.ui.ScaleSource
import app.util.ClassKeys
import session.SessionHelper
import app.util.SystemProps
import app.video.PlayerSessions
import app.video.Threading
import app.video.VideoPlayerController
import app.playback3.PlayerEventLogger
import com.google.gson.JsonObject
import events.IllegalNetworkModeEvent
import com.music.radio.RadioApplication
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import media.engine.EnginePlayer
import media.engine.eventCollector
import media.engine.impl
import media.engine.verifyThread
import media.loading.LoadingService
import media.meter.DefaultMeter
import media.meter.Meter
import media.setup.EngineBundle
import media.setup.EngineOptions
import media.setup.MeterBuilder
import media.setup.PlayerParts
import media.setup.SourceFactory
import media.support.ContextMonitor
import media.support.Dispatcher
import media.support.HandlerRunner
import media.support.looper
import media.support.runSync
import media.tracks.DefaultTrackChooser
import media.util.ClockSource
import media.util.LoadGate
import media.util.TimeSource
import player.buffer.BufferPolicy
import player.config.AudioVolumeProvider
import player.config.ContextResources
import player.config.NoVolumeProvider
import player.config.PlayerConfig
import player.config.VolumeProvider
import player.device.ContextProbe
import player.device.DeviceInfoProvider
import player.errors.ConditionRule
import player.errors.ErrorHandlingRules
import player.errors.ExceptionTypeRule
import player.errors.FallbackRule
import player.errors.FrameDropRule
import player.exec.BackgroundExecutor
import player.exec.ScheduledTasks
import player.experiments.AbConfig
import player.limits.LimitTracker
import player.limits.MaxLimit
import player.limits.SizeLimits
import player.log.PlayerLog
import player.metrics.DefaultMetricsConfig
import player.metrics.MetricsConfig
import player.sdk.PlayerEnvironment
import player.sdk.PlayerIds
import player.sdk.PlayerThreadFactory
import player.sdk.RecoverableRule
import player.sdk.SdkInitializer
import player.sdk.StubMeter
import player.session.PlayerComponents
import player.session.PlayerController
import player.session.PlayerSession
import player.session.RendererSource
import player.settings.FeatureToggle
import player.setup.BuilderConfigurer
import player.setup.ClientInfo
import player.setup.PlayerBuilderConfig
import player.setup.PlayerDependencies
import player.setup.PlayerFlags
import player.setup.PlayerOptions
import player.setup.PlayerSettings
import player.storage.PersistentState
import ru.yandex.video.playback.features.DisplayInfo
import ru.yandex.video.player.PlaybackException
import ru.yandex.video.player.scaling.ScalingMode
import timber.log.Timber

/**
 * Any kind outside 0..19 falls into the player-setup branch, so an unexpected kind is treated as a
 * player registration rather than rejected; `captured` is fixed at construction and read on every
 * call.
 */
class BranchingInvoker(@JvmField val kind: Int, @JvmField val captured: Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
    return when (kind) {
        // Fills the given JSON object from the connectivity state carried by the captured event;
        // "strictness" and "isAllowed" are written as fixed values, not read from the state.
        0 -> {
            val json = arg as JsonObject
            val st = (captured as IllegalNetworkModeEvent).value as ConnectivityState
            json.addProperty("strictness", "MOBILE")
            json.addProperty("current", st.type.name)
            json.addProperty("isConnected", st.metered)
            json.addProperty("isAllowed", true)
            Unit
        }
        // Adds the download's error print and name to the given JSON object, using the name as
        // "requestId".
        1 -> {
            val json = arg as JsonObject
            val download = captured as DownloadEntry
            json.addProperty("errorPrint", download.trackData.errorsPrint)
            json.addProperty("requestId", download.name)
            Unit
        }
        // Applies the source's current scale to both axes of the graphics layer, so X and Y always
        // scale together.
        2 -> {
            val scope = arg as LayerScope
            val scaleSource = captured as ScaleSource
            scope.scaleX = scaleSource.currentScale()
            scope.scaleY = scaleSource.currentScale()
            Unit
        }
        // Forwards one HTTP log line at level 2, with the config's tag appended to the
        // "OkHttpLog:" prefix.
        3 -> {
            val message = arg as String
            Logger.log(2, "OkHttpLog:" + ((captured as HttpLoggerConfig).tag as String), message, null)
            Unit
        }
        // Runs the captured converter on a Long and narrows its numeric result back to Long; a
        // fractional result is truncated by toLong.
        4 -> {
            val value = arg as Long
            ((captured as FunctionTimeConverter).convert.invoke(value) as Number).toLong()
        }
        // Builds a network module from the source supplied by the helper's delegate and the given
        // token store, and returns a new ArtistKeyParser as the branch result.
        5 -> {
            val tokenStore = arg as TokenStore
            val config = ((captured as AppHelper).delegate as () -> Any?).invoke() as NetworkSource
            val networkModule = SessionHelper.buildNetworkModule(config, tokenStore)
            val k = ArtistKeyParser()
            lazy(DeferredAction(networkModule, 0))
            k
        }
        // Copies the animation's current scale value onto both layer axes, reading it once for
        // each axis.
        6 -> {
            val scope = arg as LayerScope
            val anim = captured as ScaleAnimation
            scope.scaleX = (anim.scale.value as Number).toFloat()
            scope.scaleY = (anim.scale.value as Number).toFloat()
            Unit
        }
        // Publishes the incoming network state into the monitor's observable value, replacing
        // whatever it held.
        7 -> {
            val s = arg as NetworkState
            val r0 = captured as NetworkStateMonitor
            r0.networkState.value = s
            Unit
        }
        // Serializes the request's timing fields into one JSON string and reports it as a
        // "REQUEST_TIME" event; for example, a status with time 120 and connectingTime 30 yields a
        // string containing "time":120 and "connectingTime":30.
        8 -> {
            val st = arg as Status
            val reporter = (captured as RequestTracker).reporter
            val json = JsonObject()
            json.addProperty("urlType", st.urlType)
            json.addProperty("url", st.url)
            json.addProperty("time", st.time)
            json.addProperty("connectingTime", st.connectingTime)
            json.addProperty("requestResponseTime", st.requestResponseTime)
            val ds = json.toString()
            reporter.source.logEventJson("REQUEST_TIME", ds)
            Unit
        }
        // Points the data-source config's network layer at the captured metadata instance itself,
        // so later changes to that metadata are seen through the config.
        9 -> {
            (arg as DataSourceConfig).networkLayer = captured as Metadata
            Unit
        }
        // The throwable is only cast, never read; every completion, whether it failed or not,
        // invalidates the wrapper.
        10 -> {
            arg as Throwable?
            (captured as Wrapper).invalidate()
            Unit
        }
        // Each toInstance or toProvider call follows the boundKey assignment it pairs with, so
        // swapping any two of these lines would attach a value to the wrong key. Overrides are
        // disabled before anything is bound. The application is registered under both Context and
        // Application, and the three services get providers; the module includes then follow in a
        // fixed order.
        11 -> {
            val scope = arg as DiScope
            scope.allowOverride = false
            scope.boundKey = ClassKeys.of(Context::class.java)
            val binding = scope.binding
            val application = captured as RadioApplication
            // binding is asserted non-null here once and then reused for all later registrations.
            binding!!.toInstance(application)
            scope.boundKey = ClassKeys.of(Application::class.java)
            binding.toInstance(application)
            scope.boundKey = ClassKeys.of(PrimaryService::class.java)
            binding.toProvider(ModuleProvider(14))
            scope.boundKey = ClassKeys.of(SecondaryService::class.java)
            binding.toProvider(ModuleProvider(15))
            scope.boundKey = ClassKeys.of(AuxiliaryService::class.java)
            binding.toProvider(ModuleProvider(16))
            scope.include(BaseModule.instance)
            scope.include(CoreModule.instance)
            scope.include(CommonModule.instance)
            scope.include(SharedModule.instance)
            scope.include(MainModule.instance)
            scope.include(RootModule.instance)
            scope.include(AppModule.instance)
            scope.include(ExtraModule.instance)
            scope.include(SupportModule.instance)
            scope.include(FeatureModules.second)
            scope.include(FeatureModules.first)
            scope.include(RuntimeModule.instance)
            scope.include(StartupModule.instance)
            Unit
        }
        // Predicate: true only when the argument differs from the state's current value, so an
        // equal value returns false.
        12 -> arg != (captured as ObservableState).currentState.value
        // Sets layer alpha from the fade progress, converted to Float.
        13 -> {
            val scope = arg as LayerScope
            val anim = captured as FadeAnimation
            scope.alpha = (anim.progress.value as Number).toFloat()
            Unit
        }
        // Provider that ignores the binder and returns the captured download config; every
        // resolution yields the same instance.
        14 -> {
            arg as ScopedBinder
            captured as DownloadConfig
        }
        // Unlike the neighbouring providers, this one builds a new ConfigLoader from the captured
        // context on each call.
        15 -> {
            arg as ScopedBinder
            ConfigLoader(captured as Context)
        }
        // Returns the captured holder unchanged on each resolution.
        16 -> {
            arg as ScopedBinder
            captured as ProviderHolder
        }
        // Resolves the three dependencies through the binder's resolver, passing the same binder
        // and visited set to each lookup, and combines them with the captured network config into
        // a new URL resolver.
        17 -> {
            val binder = arg as ScopedBinder
            val resolver = binder.resolver
            val visited = binder.visited
            val scope = resolver.resolve(ClassKeys.of(ConfigFlag::class.java), binder, visited) as ConfigFlag
            val factory = resolver.resolve(ClassKeys.of(okhttp3.Call.Factory::class.java), binder, visited) as okhttp3.Call.Factory
            val clock = resolver.resolve(ClassKeys.of(Clock::class.java), binder, visited) as Clock
            val config = captured as NetworkPlayerConfig
            TrackUrlResolver(scope, factory, config, clock)
        }
        // Returns the captured cache config unchanged on each resolution.
        18 -> {
            arg as ScopedBinder
            captured as CacheConfig
        }
        // Writes the flag into the effects state's observable enabled value.
        19 -> {
            val enabled = arg as Boolean
            (captured as EffectsState).enabledState.value = enabled
            Unit
        }
        else -> {
            val controller = captured as VideoPlayerController
            val player = arg as EnginePlayer
            Threading.ensureThread()

            val container = controller.container
            val gateKey = ClassKeys.of(LoadGate::class.java)
            // The container's resolver must already exist; if it is null, the !! assertion throws
            // before any state changes.
            val resolver = container.resolver!!
            val incomingGate = resolver.get(gateKey) as LoadGate
            player.verifyThread()
            val deck = player.impl
            deck.verifyThread()
            // Keeps the rule that loadGateEntered is true only while the deck holds one entry on
            // its current gate. For example, with gate A entered, incoming gate B and the deck
            // loading, A is left, B is entered and the flag stays true; when the deck is not
            // loading, A is left and the flag becomes false. When the gates already match, nothing
            // changes.
            if (deck.loadGate != incomingGate) {
                if (deck.loadGateEntered) {
                    val previousGate = deck.loadGate!!
                    previousGate.leave()
                }
                deck.verifyThread()
                if (deck.playbackState.isLoading) {
                    incomingGate.enter()
                    deck.loadGateEntered = true
                } else {
                    deck.loadGateEntered = false
                }
                deck.loadGate = incomingGate
            }

            // Attaches a fresh event logger to the player's collector, so each call of this branch
            // adds one more listener.
            val collector = player.eventCollector()
            val eventLogger = PlayerEventLogger()
            collector.listeners.add(eventLogger)

            val sessions = controller.sessions.value as PlayerSessions
            val videoSessionId = controller.sessionId.value as String
            // players is the same map the new session is stored into below and read back from when
            // the controller is bound.
            val players = sessions.sessions
            val scalingMode = ScalingMode.DEFAULT
            lazy(SdkInitializer.instance)
            val builderContext = sessions.context
            val engineOptions = EngineOptions()
            val sourceFactory = SourceFactory(builderContext)
            val dataSourceFactory = sessions.dataSourceFactory
            // Two separate single-thread executors: one for plain tasks and one for delayed tasks,
            // both handed to the builder config.
            val executorService = Executors.newSingleThreadExecutor()
            val scheduledExecutor = Executors.newSingleThreadScheduledExecutor()
            val marker = Marker(1)
            val dependencies = PlayerDependencies(marker)
            val clientInfo = ClientInfo("AndroidMusic", 31)
            val flags = PlayerFlags()
            val configDispatcher = Dispatcher(29)
            val builderConfig = PlayerBuilderConfig(
                builderContext,
                dataSourceFactory,
                executorService,
                scheduledExecutor,
                dependencies,
                emptyList(),
                null,
                null,
                flags,
                clientInfo,
                configDispatcher
            )
            // Written unconditionally, once for each call of this branch.
            Timber.w("MetricsManager is not specified; Please, specify it to report speed metrics")

            val unit = TimeUnit.MILLISECONDS
            val queue = LinkedBlockingQueue<Runnable>()
            val threadFactory = PlayerThreadFactory()
            // With zero core threads and an unbounded LinkedBlockingQueue, the queue never fills,
            // so the pool runs at most one worker at a time despite the Int.MAX_VALUE maximum. A
            // zero keep-alive lets that worker end as soon as the queue is empty.
            val executor = ThreadPoolExecutor(0, Int.MAX_VALUE, 0L, unit, queue, threadFactory)
            val backgroundExecutor = BackgroundExecutor(executor)
            // Mode 0 is MODE_PRIVATE. Both lookups name the same file, so the Android framework
            // returns one shared preferences object that backs both the store and the wrapper.
            val preferences = builderContext.getSharedPreferences("YANDEX_VIDEO_PLAYER_PREFERENCES", 0)
            val preferenceStore = PreferenceStore(2, preferences)
            val statePreferences = builderContext.getSharedPreferences("YANDEX_VIDEO_PLAYER_PREFERENCES", 0)
            val preferencesWrapper = Wrapper(statePreferences)
            val persistentState = PersistentState(preferenceStore, preferencesWrapper)
            // Callbacks run on the calling thread's looper when it has one; otherwise they run on
            // the main looper.
            val looper = Looper.myLooper() ?: Looper.getMainLooper()
            val handler = Handler(looper)
            val handlerDispatcher = Dispatcher(handler)
            PlayerLog.tag("YandexPlayerBuilder")

            // Every rule goes into the full list. ConditionRule instances always go into the
            // recoverable list too, while ExceptionTypeRule and FallbackRule instances join it
            // only when they implement RecoverableRule.
            val errorRules = ErrorHandlingRules()
            ExceptionTypeRule(0).also { rule ->
                errorRules.add(rule)
                if (rule is RecoverableRule) errorRules.recoverable.add(rule)
            }
            ConditionRule(1).also { rule ->
                errorRules.add(rule)
                errorRules.recoverable.add(rule)
            }
            ConditionRule(3).also { rule ->
                errorRules.add(rule)
                errorRules.recoverable.add(rule)
            }
            ExceptionTypeRule(4).also { rule ->
                errorRules.add(rule)
                if (rule is RecoverableRule) errorRules.recoverable.add(rule)
            }
            ExceptionTypeRule(6).also { rule ->
                errorRules.add(rule)
                if (rule is RecoverableRule) errorRules.recoverable.add(rule)
            }
            FallbackRule(1).also { rule ->
                errorRules.add(rule)
                if (rule is RecoverableRule) errorRules.recoverable.add(rule)
            }
            FallbackRule(0).also { rule ->
                errorRules.add(rule)
                if (rule is RecoverableRule) errorRules.recoverable.add(rule)
            }
            if (!"".isBlank()) {
                val enabledRules = "".split(",")
                if (enabledRules.contains("InstantiatingDecoder")) {
                    ExceptionTypeRule(3).also { rule ->
                        errorRules.add(rule)
                        if (rule is RecoverableRule) errorRules.recoverable.add(rule)
                    }
                }
                if (enabledRules.contains("Cache")) {
                    ConditionRule(0).also { rule ->
                        errorRules.add(rule)
                        errorRules.recoverable.add(rule)
                    }
                }
                if (enabledRules.contains("Drm")) {
                    ExceptionTypeRule(1).also { rule ->
                        errorRules.add(rule)
                        if (rule is RecoverableRule) errorRules.recoverable.add(rule)
                    }
                }
                if (enabledRules.contains("NoInternetConnection")) {
                    ConditionRule(2).also { rule ->
                        errorRules.add(rule)
                        errorRules.recoverable.add(rule)
                    }
                }
                if (enabledRules.contains("QueueSecureInputBuffer")) {
                    ExceptionTypeRule(PlaybackException.ErrorInRenderer.FailedQueueSecureInputBuffer::class.java).also { rule ->
                        errorRules.add(rule)
                        if (rule is RecoverableRule) errorRules.recoverable.add(rule)
                    }
                }
                if (enabledRules.contains("DequeueInputBuffer")) {
                    ExceptionTypeRule(PlaybackException.ErrorInRenderer.FailedDequeueInputBuffer::class.java).also { rule ->
                        errorRules.add(rule)
                        if (rule is RecoverableRule) errorRules.recoverable.add(rule)
                    }
                }
                if (enabledRules.contains("DequeueOutputBuffer")) {
                    ExceptionTypeRule(PlaybackException.ErrorInRenderer.FailedDequeueOutputBuffer::class.java).also { rule ->
                        errorRules.add(rule)
                        if (rule is RecoverableRule) errorRules.recoverable.add(rule)
                    }
                }
                if (enabledRules.contains("FailedReleaseOutputBuffer")) {
                    ExceptionTypeRule(PlaybackException.ErrorInRenderer.FailedReleaseOutputBuffer::class.java).also { rule ->
                        errorRules.add(rule)
                        if (rule is RecoverableRule) errorRules.recoverable.add(rule)
                    }
                }
                if (enabledRules.contains("FrameDropDetected")) {
                    FrameDropRule().also { rule ->
                        errorRules.add(rule)
                        if (rule is RecoverableRule) errorRules.recoverable.add(rule)
                    }
                }
                if (enabledRules.contains("PreferH264HandlingRule")) {
                    ExceptionTypeRule(5).also { rule ->
                        errorRules.add(rule)
                        if (rule is RecoverableRule) errorRules.recoverable.add(rule)
                    }
                }
                System.currentTimeMillis()
            }

            // limitBox holds a LimitTracker as its delegate, and the same box is passed to both
            // PlayerConfig and PlayerSession, so both see one tracker.
            val abConfig = AbConfig.defaults
            val limitBox = AppHelper(9, false)
            limitBox.delegate = LimitTracker()
            // Each call draws a new key from the shared counter; it keys both the volume-provider
            // cache and the session.
            val sessionKey = PlayerIds.counter.getAndIncrement()
            val metricsConfigLazy = lazy(DefaultMetricsConfig.instance)
            val contextMonitor = ContextMonitor(builderContext)
            // Reads the lazy default metrics config; the same lazy is reused below when the client
            // supplies no metrics config.
            val metricsConfig = metricsConfigLazy.value as MetricsConfig
            val metricsOptions = clientInfo.metricsOptions
            val loadingService = LoadingService(dataSourceFactory, executorService, metricsConfig, contextMonitor, metricsOptions, null)
            val contextProbe = ContextProbe(builderContext)
            val contextResources = ContextResources(builderContext)

            // Shared instance, created once under the provider's lock
            val deviceLock = DeviceInfoProvider.lock
            // Double-checked creation: the first read skips the lock once an instance exists, and
            // the second read inside the lock stops two threads from each building one. The
            // instance is built from the application context, not from builderContext.
            val deviceInfo = DeviceInfoProvider.instance ?: synchronized(deviceLock) {
                DeviceInfoProvider.instance ?: run {
                    val applicationContext = builderContext.applicationContext
                    val settings = DeviceInfoProvider.settings
                    DeviceInfoProvider(applicationContext, settings).also { DeviceInfoProvider.instance = it }
                }
            }

            // Insertion-ordered, so displays keep the order the display manager returned them in.
            val displayInfos = LinkedHashSet<DisplayInfo>()
            val displayManager = builderContext.getSystemService("display") as DisplayManager
            val displays = displayManager.displays
            for (display in displays) {
                // Size resolution for the default display on a TV-mode device: first the
                // display-size system property (the property name depends on the SDK level), then
                // one manufacturer and model check, and otherwise the physical size of the display
                // mode. Other displays go straight to the mode size.
                val size = run resolveSize@{
                    if (display.displayId == 0) {
                        val uiModeManager = builderContext.applicationContext.getSystemService("uimode") as? UiModeManager
                        // On TV devices the panel size may be exposed through a system property
                        if (uiModeManager != null && uiModeManager.currentModeType == 4) {
                            val displaySize = SystemProps.get(
                                if (Build.VERSION.SDK_INT < 28) "sys.display-size" else "vendor.display-size"
                            )
                            if (displaySize.length > 0) {
                                try {
                                    // Trimmed, then split on "x". "3840x2160" gives Point(3840,
                                    // 2160). "0x1080" fails the positive check and falls through.
                                    // "1920 x 1080" leaves "1920 " for toInt, which throws and is
                                    // caught.
                                    val parts = displaySize.trim().split("x")
                                    if (parts.size == 2) {
                                        val width = parts[0].toInt()
                                        val height = parts[1].toInt()
                                        if (width > 0 && height > 0) {
                                            return@resolveSize Point(width, height)
                                        }
                                    }
                                } catch (e: Throwable) {
                                    // an unparsable property falls through to the next size source
                                }
                            }
                            // Returns a fixed 3840x2160 only when the manufacturer, the model
                            // prefix and the system feature flag all match.
                            if ("Sony" == Build.MANUFACTURER) {
                                val model = Build.MODEL
                                if (model.startsWith("BRAVIA") &&
                                    builderContext.packageManager.hasSystemFeature("com.sony.dtv.hardware.panel.qfhd")
                                ) {
                                    return@resolveSize Point(3840, 2160)
                                }
                            }
                        }
                    }
                    val mode = display.mode
                    Point(mode.physicalWidth, mode.physicalHeight)
                }
                // Bit 1 is the protected-buffers flag and bit 2 is the secure flag of the display
                // flags, tested independently.
                val supportsProtectedBuffers = (display.flags and 1) == 1
                val secure = (display.flags and 2) == 2
                displayInfos.add(DisplayInfo(size, supportsProtectedBuffers, secure))
            }
            // An empty set becomes null rather than an empty collection.
            val knownDisplays = if (!displayInfos.isEmpty()) displayInfos else null

            val volumeLock = AudioVolumeProvider.lock
            val volumeContext = builderConfig.context
            // Looks up the volume provider for sessionKey under the class lock and creates one
            // only when none is cached, so concurrent builders cannot store two providers for one
            // key. Without an AudioManager, a provider that does nothing with volume is cached
            // instead.
            val volumeProvider = synchronized(volumeLock) {
                val providers = AudioVolumeProvider.providers
                var provider = providers[sessionKey] as VolumeProvider?
                if (provider == null) {
                    val audioManager = volumeContext.getSystemService("audio") as? AudioManager
                    provider = if (audioManager != null) {
                        val threadName = "YP" + ":HtVlmPrvdr"
                        val thread = HandlerThread(threadName)
                        AudioVolumeProvider(audioManager, volumeContext, thread, sessionKey)
                    } else {
                        NoVolumeProvider()
                    }
                    providers[sessionKey] = provider
                }
                provider
            }

            val dependencySet = builderConfig.dependencies
            val sharedEngineOptions = dependencySet.engineOptions
            val statsSink = dependencySet.statsSink
            val defaults = dependencySet.defaults
            val lockObject = dependencySet.lockObject
            val meterOptions = dependencySet.meterOptions
            val eventHub = dependencySet.eventHub
            val dependencyMarker = dependencySet.marker
            val entries = builderConfig.entries
            // Keeps the numeric text before the first comma of each entry and skips entries whose
            // head is not an integer. For example, "12,abc" gives 12, "7" gives 7, and "x,1" is
            // dropped.
            val entryIds: List<Int> = if (entries.isEmpty()) {
                emptyList()
            } else {
                val ids = ArrayList<Int>()
                for (entry in entries) {
                    val head = entry.split(",", limit = 2).firstOrNull()
                    val id = if (head != null) head.toIntOrNull() else null
                    if (id != null) {
                        ids.add(id)
                    }
                }
                ids
            }
            val clientSettings = builderConfig.clientInfo
            val clientName = clientSettings.clientName
            val label = builderConfig.label
            val extras = builderConfig.extras
            val fallbackAllowed = builderConfig.flags.allowFallback
            val scheduler = builderConfig.scheduler
            val configuredMetrics = clientSettings.metricsConfig
            // The client's metrics config wins; the lazy default is used only when it is null.
            val effectiveMetrics = configuredMetrics ?: metricsConfigLazy.value as MetricsConfig
            val playerFlags = builderConfig.flags
            val reuseAllowed = playerFlags.allowReuse
            val retryAllowed = playerFlags.allowRetry
            val clientDetails = builderConfig.clientInfo
            val verbose = clientDetails.verbose
            val builderDispatcher = builderConfig.dispatcher
            val clientMetricsOptions = clientDetails.metricsOptions
            val playerConfig = PlayerConfig(
                sharedEngineOptions,
                statsSink,
                defaults,
                lockObject,
                meterOptions,
                volumeProvider,
                eventHub,
                contextMonitor,
                dependencyMarker,
                knownDisplays,
                entries,
                entryIds,
                clientName,
                label,
                extras,
                fallbackAllowed,
                loadingService,
                scheduler,
                effectiveMetrics,
                reuseAllowed,
                retryAllowed,
                deviceInfo,
                null,
                contextResources,
                contextProbe,
                verbose,
                handlerDispatcher,
                limitBox,
                builderDispatcher,
                abConfig,
                clientMetricsOptions
            )

            // Both size limits and the max limit start at Int.MAX_VALUE. The same binding and
            // MaxLimit objects go into the buffer policy and the session, so a change through
            // either one is seen by both.
            val sizeLimitBinding = BindingBuilder(7)
            sizeLimitBinding.value = SizeLimits(Int.MAX_VALUE, Int.MAX_VALUE)
            val maxLimit = MaxLimit()
            maxLimit.value = Int.MAX_VALUE
            val bufferPolicy = BufferPolicy(sizeLimitBinding, maxLimit)
            val configurer = BuilderConfigurer(playerConfig, abConfig)
            val options = PlayerOptions()
            // The configurer fills options from the player config and AB config; log and tracking
            // hook are copied as given, and an unset extendedMode or useCustomMeter becomes false.
            configurer.invoke(options)
            val log = options.log
            val trackingHook = options.trackingHook
            val extendedModeOption = options.extendedMode
            val extendedMode = extendedModeOption ?: false
            val customMeterOption = options.useCustomMeter
            val useCustomMeter = customMeterOption ?: false
            val playerSettings = PlayerSettings(handlerDispatcher, looper, bufferPolicy, scalingMode)
            playerSettings.log = log
            playerSettings.trackingHook = trackingHook
            playerSettings.extendedMode = extendedMode
            playerSettings.useCustomMeter = useCustomMeter
            val metadata = Metadata()
            metadata.settings = FeatureToggle(false)
            val engineBundle = EngineBundle(engineOptions, playerSettings, metadata)
            val sessionDispatcher = Dispatcher(29)
            val rulesWrapper = Wrapper(errorRules)
            // Stores the session under the player object. A second registration of the same player
            // replaces the earlier session in the map.
            players[player] = PlayerSession(
                videoSessionId,
                sessionKey,
                sessionDispatcher,
                backgroundExecutor,
                sourceFactory,
                persistentState,
                rulesWrapper,
                playerConfig,
                engineBundle,
                sizeLimitBinding,
                maxLimit,
                limitBox,
                metadata
            )

            val sessionContext = sessions.context
            val localLock = LockObject()
            val playerLooper = Threading.looper()
            val localDefaults = Defaults()
            val localScaling = ScalingMode.DEFAULT
            val localSettings = PlayerSettings(localLock, playerLooper, localDefaults, localScaling)
            // The meter's context, initial values, time source, reset flag and mode are all taken
            // from this builder, with casts checked at each read.
            val meterBuilder = MeterBuilder(sessionContext, 2)
            DefaultMeter.sharedState
            val initialValues = meterBuilder.initialValues as HashMap<*, *>
            val timeSource = meterBuilder.timeSource as TimeSource
            val autoReset = meterBuilder.autoReset
            val meterContext = meterBuilder.context as Context
            val meterMode = meterBuilder.mode
            val defaultMeter = DefaultMeter(meterContext, initialValues, meterMode, timeSource, autoReset)
            val parts = PlayerParts(player, defaultMeter)
            // A stub meter replaces the default one when the local settings request a custom
            // meter.
            val meter: Meter = if (localSettings.useCustomMeter) StubMeter() else parts.meter as DefaultMeter
            val rendererSource = RendererSource(meter)
            val playbackLooper = localSettings.looper
            // The runner's looper and handler must be set before runSync, which executes the parts
            // task on the playback looper and returns its result as the controller's components.
            val runner = HandlerRunner()
            runner.looper = playbackLooper
            runner.handler = Handler(playbackLooper)
            val components = runner.runSync(TaskLambda(27, parts)) as PlayerComponents
            val controllerEvents = EventHub()
            val keyParser = ArtistKeyParser()
            val partsPlayer = parts.player as EnginePlayer
            // Thread checks run on both the player and its implementation before the track chooser
            // is read; the cast fails unless the chooser is a DefaultTrackChooser.
            partsPlayer.verifyThread()
            val partsImpl = partsPlayer.impl
            partsImpl.verifyThread()
            val trackChooser = partsImpl.trackChooser
            val defaultTrackChooser = trackChooser as DefaultTrackChooser
            val partsScheduler = parts.scheduler as ScheduledExecutorService
            val scheduledTasks = ScheduledTasks(partsScheduler)
            val ticker = Ticker(0)
            val clock = parts.clock as ClockSource
            val callbackDispatcher = localSettings.callbackDispatcher
            val environment = parts.environment as PlayerEnvironment
            val playerController = PlayerController(
                partsPlayer,
                controllerEvents,
                defaultTrackChooser,
                keyParser,
                scheduledTasks,
                runner,
                rendererSource,
                environment,
                components,
                clock,
                playbackLooper,
                ticker,
                callbackDispatcher
            )
            val controllerBinding = BindingBuilder(28, playerController)
            // Reads back the session stored above under the same player. When it is present, the
            // controller binding is attached to the session's listeners and stored on the session,
            // and the session's observer is added to the controller.
            val session = sessions.sessions[player] as PlayerSession?
            if (session != null) {
                controllerBinding.attach(session.listeners)
                session.controllerBinding = controllerBinding
                val observer = session.observer
                (controllerBinding.value as PlayerController).addObserver(observer)
            }
            Unit
        }
    }
}
}

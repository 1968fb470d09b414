package app.playback

import analytics.AnalyticsData
import android.content.Context
import android.net.Uri
import android.os.Looper
import app.adapters.Diagnostics
import app.analytics.AnalyticsSink
import app.analytics.ErrorEventReporter
import app.analytics.EventReporter
import app.analytics.metrics.MetricsContext
import app.di2.TypeSpec
import app.di4.EventContext
import app.dispatch.BranchingInvoker
import app.dispatch2.ObjectProvider
import app.host.HostAuth
import app.host.HostDownloads
import app.host.HostSession
import app.integration.IntegrationComponent
import app.integration.MusicIntegrationConfiguration
import app.media2.PlaybackStopper
import app.metrics.MetricsCollector
import app.modules.ModuleInstaller
import app.network.NetworkState
import app.network.TransportType
import app.playable.AnalyticsValues
import app.platform.PlatformAccount
import app.platform.PlatformFeatures
import app.platform.PlatformMediaSession
import app.platform.PlatformNotifier
import app.platform.PlatformPreferences
import app.playback.core.MediaTargetProvider
import app.playback2.AudioQuality
import app.playback2.LaunchTrackMetricsHelper
import app.playback2.PlayerReporter
import app.playback2.PlayerStateTransfer
import app.playback4.StoppedState
import app.player.StateHolder
import app.session.SessionStoreHolder
import app.state.QueueDescriptor
import app.trackcache.TrackCacheStorage
import app.user.UserRepository
import app.user.api.UserPreferences
import app.widget.DatabaseComponent
import app.work.WorkScheduler
import fmradio.FmRadioContentId
import fmradio.FmRadioPlayable
import fmradio.FmRadioStartRequest
import fmradio.FmRadioStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import localization.LanguageMap
import model.Idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playback3.DefaultSharedFmRadioPlaybackQueue
import services.Clock
import services.CrashReporter
import settings.SettingsStore

/** The stopper the integration's graph hands out (EventContext kinds 17, 18) drives a playback core over the graph's player. */
@RunWith(RobolectricTestRunner::class)
class CoreComponentsTest {
    private fun awaitOnMain(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun aStationPlaysThroughTheCoreAndTheGraphsStopperStopsIt() {
        val context = RuntimeEnvironment.getApplication()
        val sink = PlayerStateTransfer(StateHolder(PlayerReporter(ErrorEventReporter(), MetricsContext(), LaunchTrackMetricsHelper(),
            MutableStateFlow(NetworkState(true, TransportType.WIFI, 900)), MutableStateFlow(AudioQuality.AUTO), CoroutineScope(Dispatchers.Main))))
        val databases = DatabaseComponent(context, null, null, null, null, null, null).apply {
            di.initialize {
                bind(SettingsStore::class).registerInstance(SettingsStore())
                bind(PlatformMediaSession::class).registerInstance(object : PlatformMediaSession {})
            }
        }
        // The integration's graph with what its host hands it.
        val graph = IntegrationComponent().graph.container
        graph.initialize {
            bind(Context::class).registerInstance(context)
            bind(MusicIntegrationConfiguration::class).registerInstance(MusicIntegrationConfiguration(null, null, null, null))
            bind(AnalyticsSink::class).registerInstance(sink)
            bind(TrackCacheStorage::class).registerInstance(TrackCacheStorage())
            bind(EventReporter::class).registerInstance(EventReporter())
            bind(CrashReporter::class).registerInstance(CrashReporter())
            bind(LanguageMap::class).registerInstance(LanguageMap())
            bind(Clock::class).registerInstance(object : Clock {})
            bind(UserRepository::class).registerInstance(SessionStoreHolder(context).let { UserRepository(it, BranchingInvoker(5, null), ObjectProvider(0), it) })
            bind(DatabaseComponent::class).registerInstance(databases)
            for (host in listOf(UserPreferences::class, PlatformNotifier::class, PlatformPreferences::class, HostDownloads::class,
                HostSession::class, PlatformAccount::class, WorkScheduler::class, PlatformFeatures::class, Diagnostics::class,
                MetricsCollector::class, HostAuth::class)) {
                bind(host).registerInstance(java.lang.reflect.Proxy.newProxyInstance(host.java.classLoader, arrayOf(host.java)) { _, _, _ -> null })
            }
            install(ModuleInstaller(12, EventContext(2)))
            install(ModuleInstaller(12, EventContext(12)))
        }
        val stopper = graph.get<PlaybackStopper>(TypeSpec(PlaybackStopper::class.java))
        val owner = stopper.timer
        val stream = FmRadioStream("jazz", "Jazz", Uri.parse("https://host/jazz"), "img", null, null, true, null, true,
            false, null, null, null)
        val queue = DefaultSharedFmRadioPlaybackQueue(object : QueueDescriptor {},
            FmRadioStartRequest(FmRadioContentId("jazz"), stream, AnalyticsValues(AnalyticsData("nav", "req"))), MediaTargetProvider())
        owner.repository.playbackHolder.currentQueue.value = queue
        queue.start()
        awaitOnMain { owner.player.details.value is FmRadioPlayable }
        assertTrue(owner.player.wrapper.player.scope is ExoPlayerAdapter)

        stopper.restart()
        awaitOnMain { owner.stateFlow.value == Idle }
        assertNull(owner.repository.playbackHolder.currentQueue.value)
        assertTrue(queue.queue.value is StoppedState)
        assertEquals(Idle, owner.stateFlow.value)
    }
}

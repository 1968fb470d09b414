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
import app.playback.core.PauseReason
import app.playback.core.PlaybackItemState
import app.playable.PlaybackChangeKind
import app.playable.PrepareWithOptions
import app.replay.ReplayReason
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import playback4.PlaybackStateOwner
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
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

    /** The stopper of an integration's graph given what its host hands it. */
    private fun graphStopper(): PlaybackStopper {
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
        return graph.get<PlaybackStopper>(TypeSpec(PlaybackStopper::class.java))
    }

    /** Plays a station through the owner's queue and returns it once the player shows it. */
    private fun playStation(owner: PlaybackStateOwner): DefaultSharedFmRadioPlaybackQueue {
        val stream = FmRadioStream("jazz", "Jazz", Uri.parse("https://host/jazz"), "img", null, null, true, null, true,
            false, null, null, null)
        val queue = DefaultSharedFmRadioPlaybackQueue(object : QueueDescriptor {},
            FmRadioStartRequest(FmRadioContentId("jazz"), stream, AnalyticsValues(AnalyticsData("nav", "req"))), MediaTargetProvider())
        owner.repository.playbackHolder.currentQueue.value = queue
        queue.start()
        awaitOnMain { owner.player.details.value is FmRadioPlayable }
        assertTrue(owner.player.wrapper.player.scope is ExoPlayerAdapter)
        return queue
    }

    @Test
    fun aStationPlaysThroughTheCoreAndTheGraphsStopperStopsIt() {
        val stopper = graphStopper()
        val owner = stopper.timer
        val queue = playStation(owner)

        stopper.restart()
        awaitOnMain { owner.stateFlow.value == Idle }
        assertNull(owner.repository.playbackHolder.currentQueue.value)
        assertTrue(queue.queue.value is StoppedState)
        assertEquals(Idle, owner.stateFlow.value)
    }

    /** Runs [block] off the main thread, idling the main looper until it is done. */
    private fun <T> onCore(block: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        awaitOnMain { call.isCompleted }
        return runBlocking { call.await() }
    }

    @Test
    fun theCorePausesResumesReleasesAndPreparesThePlayer() {
        val stopper = graphStopper()
        val owner = stopper.timer
        val core = stopper.player
        playStation(owner)
        val snapshot = (owner.player.playbackRepository.state as PlaybackItemState).snapshot()
        fun engine() = owner.player.wrapper.player.scope

        onCore { core.switchTo(PauseReason.PAUSE) }
        assertEquals(PauseReason.PAUSE, owner.player.sessionStore.pauseReason.value)
        onCore { core.seek(false) }
        assertNull(owner.player.sessionStore.pauseReason.value)

        onCore { core.release(false, false) }
        assertFalse(engine() is ExoPlayerAdapter)
        onCore { core.prepare(PrepareWithOptions(snapshot, false, PlaybackChangeKind.PlayableChange, false, 5_000L)) }
        assertTrue(engine() is ExoPlayerAdapter)
        assertSame(snapshot.playable, owner.player.details.value)

        onCore { core.reset(ReplayReason.Other) }
        assertEquals(0L, onCore { owner.player.currentPosition() })
        onCore { core.release(true, true) }
        assertEquals(PauseReason.EXTERNAL, owner.player.sessionStore.pauseReason.value)
        assertNull(owner.repository.playbackHolder.currentQueue.value)
    }
}

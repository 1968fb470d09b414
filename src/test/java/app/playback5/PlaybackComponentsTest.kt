/*
 * Builds the playback components from the integration's dependency graph under Robolectric and
 * plays a one-second silent WAV through them, checking analytics along the way. The graph receives
 * the context, configuration, analytics sink and other host services, then resolves
 * PlaybackComponents. resolveStream returns an ExoPlayerAdapter, which is played and prepared on
 * the main dispatcher while the test idles the main looper by hand. The run checks the launch
 * events, the tracker's view of the session, one stall report after a forced rebuffer, and a
 * repeated prepare error after the file is deleted.
 */
package app.playback5

import app.audio.idleMainUntil
import app.audio.writeWav
import android.content.Context
import android.net.Uri
import android.os.Looper
import app.analytics.ErrorEventReporter
import app.analytics.AnalyticsSink
import app.analytics.EventReporter
import app.di2.TypeSpec
import app.di4.EventContext
import app.integration.IntegrationComponent
import app.modules.ModuleInstaller
import services.Clock
import app.analytics.metrics.MetricsContext
import app.network.NetworkState
import app.network.TransportType
import app.playback2.AudioQuality
import app.playback2.LaunchTrackMetricsHelper
import app.playback2.PlayerReporter
import app.playback2.PlayerStateTransfer
import app.player.StateHolder
import app.integration.MusicIntegrationConfiguration
import app.player2.PlaybackItem
import app.playback.ExoPlayerAdapter
import app.track.StreamResolver
import app.crossfade.CrossfadingExoPlayer
import androidx.media3.common.Player
import player.ExoPlayerControl
import app.tracking2.PlayerTracker
import types.TypeKeys
import app.settings.SettingsParser
import app.trackcache.TrackCacheStorage
import app.dispatch2.ObjectProvider
import app.user.UserRepository
import app.dispatch.BranchingInvoker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import io.appmetrica.analytics.AppMetrica
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playback.action.ActionDescriptor
import services.CrashReporter
import app.session.SessionStoreHolder
import localization.LanguageMap

@RunWith(RobolectricTestRunner::class)
class PlaybackComponentsTest {
    /** One second of silence as a WAV file. */
    private fun station(dir: File): File = writeWav(File(dir, "station.wav"), 8000)

    @Test
    fun aStationPlayedThroughTheComponentsReportsItsLaunchAndThenRepeatedErrors() {
        val context = RuntimeEnvironment.getApplication()
        val file = station(context.cacheDir)
        // Work on this scope runs only as the main looper is idled below.
        val scope = CoroutineScope(Dispatchers.Main)
        val configuration = MusicIntegrationConfiguration(null, null, null, null)
        // The same PlayerStateTransfer is registered as the graph's AnalyticsSink, so the
        // components report launches into it.
        val sink = PlayerStateTransfer(StateHolder(PlayerReporter(
            ErrorEventReporter(), MetricsContext(), LaunchTrackMetricsHelper(),
            MutableStateFlow(NetworkState(true, TransportType.WIFI, 900)), MutableStateFlow(AudioQuality.AUTO), scope,
        )))
        // The integration's graph, with what its host hands it, builds the components (EventContext kind 13).
        val graph = IntegrationComponent().graph.container
        // Every host binding is registered inside initialize, before the components are looked up.
        graph.initialize {
            bind(Context::class).registerInstance(context)
            bind(MusicIntegrationConfiguration::class).registerInstance(configuration)
            bind(AnalyticsSink::class).registerInstance(sink)
            bind(TrackCacheStorage::class).registerInstance(TrackCacheStorage(context))
            bind(EventReporter::class).registerInstance(EventReporter())
            bind(CrashReporter::class).registerInstance(CrashReporter())
            bind(LanguageMap::class).registerInstance(LanguageMap())
            bind(Clock::class).registerInstance(object : Clock {})
            bind(UserRepository::class).registerInstance(SessionStoreHolder(context).let { UserRepository(it, BranchingInvoker(5, null), ObjectProvider(0), it) })
            install(ModuleInstaller(12, EventContext(2)))
            install(ModuleInstaller(12, EventContext(12)))
        }
        // Resolved after initialize, so every binding above is in place.
        val components = graph.get<PlaybackComponents>(TypeSpec(PlaybackComponents::class.java))
        // The components expose the registered sink as their analytics.
        assertEquals(sink, components.analytics)
        // Cleared so that only events from this playback are counted.
        AppMetrica.reportedEvents.clear()
        var adapter: ExoPlayerAdapter? = null
        // resolveStream suspends, so it runs in a coroutine; adapter is assigned there and read
        // only after the job completes.
        val job = scope.launch {
            adapter = components.resolveStream(PlaybackItem(Uri.fromFile(file).toString()), MutableSharedFlow<Any>(), MutableSharedFlow<Any>(), object : ActionDescriptor {}, )
            adapter!!.play()
            adapter!!.prepare()
        }
        // Idles the main looper until the launched job has finished.
        while (!job.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        // The playing session, used later to reach its player and to stop it.
        val session = adapter!!.player
        idleMainUntil { AppMetrica.reportedEvents.any { it.name == "STREAM_IS_PLAYING2" } }
        // Played time counts on the (virtual) clock from the moment playing began.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        // Exactly these two events, in this order, up to this point.
        assertEquals(listOf("WANT_PLAY_STREAM2", "STREAM_IS_PLAYING2"), AppMetrica.reportedEvents.map { it.name })
        // The sink's last launch has the file URI as its source label.
        assertEquals(Uri.fromFile(file).toString(), sink.lastLaunch!!.source.label())
        // The resolver's tracker reads the playing session's state: its position and volume, and the time it has played.
        val tracker = (components.player.value as StreamResolver).playerDi.container!!.get(TypeKeys.of(PlayerTracker::class.java)) as PlayerTracker
        val state = tracker.stateSupplier.currentState()
        // Position is non-negative, volume is 1.0, and clock time is positive after the 100 ms
        // idle.
        assertEquals(listOf(true, 1.0, true), listOf(state.position!! >= 0L, state.volume, state.clockTime > 0L))
        // A rebuffer while playing: the session's control posts one stall report, which the app's reporter sends.
        val control = (session.player as CrossfadingExoPlayer).listeners.filterIsInstance<ExoPlayerControl>().single()
        control.onIsPlayingChanged(true) // the short file may have played out already: the rebuffer comes while it plays
        // Buffering reported while playing.
        control.onPlaybackStateChanged(Player.STATE_BUFFERING)
        idleMainUntil { AppMetrica.reportedEvents.any { it.name == "Stalled" } }
        // One buffering change gives exactly one Stalled event.
        assertEquals(1, AppMetrica.reportedEvents.count { it.name == "Stalled" })
        // The station's stream fails after its launch: the error is one of that launch.
        file.delete()
        // Stops the player, then prepares again after the file has been removed, so the prepare
        // fails.
        scope.launch { session.player.stop(); adapter!!.prepare() }
        idleMainUntil { AppMetrica.reportedEvents.any { it.name == "TRACK_ERROR_PREPARE2" } }
        // The prepare error carries repeated = true.
        assertEquals(true, AppMetrica.reportedEvents.single { it.name == "TRACK_ERROR_PREPARE2" }.attributes!!["repeated"])
        // Cancels the scope so no coroutine outlives the test.
        scope.cancel()
    }
}

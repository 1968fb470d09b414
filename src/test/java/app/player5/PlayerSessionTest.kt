/*
 * Builds a PlayerSession around a real ExoPlayer wrapped in CrossfadingExoPlayer, with its
 * dependencies bound into a fresh ConfigFlag container. Tests check how actions, decoder
 * analytics, effects, volume and load errors pass through the session. ExoPlayer's playback work
 * runs on the main looper, so each test makes progress by idling the shadow looper, sometimes in a
 * loop until a coroutine finishes or a flow emits. The sink and holder fields are bound into the
 * container, so a test can seed the current track and last launch before raising an error.
 */
package app.player5

import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import app.analytics.AnalyticsSender
import app.analytics.AnalyticsSink
import app.analytics.Launch
import app.playback2.ReportedState
import app.crossfade.CrossfadePlayer
import app.crossfade.CrossfadingExoPlayer
import app.crossfade.VolumeFadeProcessor
import app.playable.PlaybackVolume
import app.playback.ExoPlayerAdapter
import app.playback.errors.NetworkPlaybackException
import app.player4.PlayerProvider
import app.playercontrol.MuteVolume
import app.playercontrol.UnmuteVolume
import app.settings.SettingsParser
import kotlinx.coroutines.flow.MutableSharedFlow
import playback.action.ActionDescriptor
import app.playback2.LaunchTrackMetrics
import app.playback2.LaunchTrackMetricsHelper
import app.playback2.TrackPlayable
import app.tracking2.PlayerTracker
import current.CurrentPlayableHolder
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import listener.ContentListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import player.setup.PlayerOptions
import policy.RetryPolicies
import retry.ConnectivityProvider
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PlayerSessionTest {
    private class Sink : AnalyticsSink() {
        /**
         * Answers every report with Unit and records nothing, so analytics calls neither suspend
         * nor fail.
         */
        override suspend fun invoke(state: ReportedState, playWhenReady: Boolean): Unit? = Unit
    }

    private val sink = Sink()
    /**
     * Bound as the session's current-playable holder; the error test sets its track before
     * building the session.
     */
    private val holder = CurrentPlayableHolder()

    /** A session over a real ExoPlayer whose playback runs on the main looper. */
    private fun session(): PlayerSession {
        // Each call builds its own container, so the sessions built in different tests share no
        // bindings.
        val di = ConfigFlag(false)
        di.initialize {
            bind(PlayerTracker::class).registerInstance(PlayerTracker(null, false, null, null, null))
            bind(ConnectivityProvider::class).registerInstance(ConnectivityProvider())
            bind(CurrentPlayableHolder::class).registerInstance(holder)
            bind(RetryPolicies::class).registerInstance(RetryPolicies())
            bind(AnalyticsSink::class).registerInstance(sink)
            bind(LaunchTrackMetricsHelper::class).registerInstance(LaunchTrackMetricsHelper())
            bind(AnalyticsSender::class).registerInstance(AnalyticsSender())
        }
        // The playback looper is the main looper, so ExoPlayer's internal work runs only when the
        // test idles that looper.
        val exo = ExoPlayer.Builder(RuntimeEnvironment.getApplication())
            .setPlaybackLooper(Looper.getMainLooper()).setReleaseTimeoutMs(0).build()
        // The factory wraps this one ExoPlayer as the crossfade player, and the wrapper works on
        // Dispatchers.Main, which is the same looper.
        val player = CrossfadingExoPlayer(
            { CrossfadePlayer(exo, VolumeFadeProcessor()) }, flowOf(Unit), MutableStateFlow(null), {}, Dispatchers.Main,
        )
        return PlayerSession(di, player, PlayerOptions(), ContentListener { })
    }

    @Test
    fun playPauseAndReleaseDriveThePlayer() {
        val session = session()
        // primaryPlayer.player is the ExoPlayer built in session().
        val exo = session.player.primaryPlayer.player
        // Each action is called straight through invokeSuspend with no continuation, so the assert
        // that follows relies on the action finishing without suspending.
        PlayAction(session, null).invokeSuspend(Unit)
        assertTrue(exo.playWhenReady)
        PauseAction(session, null).invokeSuspend(Unit)
        assertFalse(exo.playWhenReady)
        ReleaseAction(session, null).invokeSuspend(Unit)
        // Release must cancel the state reporter's scope.
        assertFalse(session.stateReporter.scope.isActive)
    }

    @Test
    fun theAudioDecodersStartBecomesTheLaunchsFirstDataTime() {
        val session = session()
        val timings = session.eventsAccumulator.timings
        // Seeds launch metrics so that the decoder event has a record to update.
        timings.launchMetrics = LaunchTrackMetrics(1L, 2L, null, 4L)
        // The player's analytics collector hands its audio renderer's events to the accumulator's listener.
        session.player.primaryPlayer.player.analyticsCollector.onAudioDecoderInitialized("decoder", 900L, 400L)
        // 900 − 400 = 500: the time the decoder started initialising, not when it finished.
        assertEquals(500L, timings.launchMetrics.firstDataReceivedTime)
    }

    @Test
    fun effectsEmittedOnThePlaybackThreadReachTheSessionsLoader() {
        val session = session()
        val got = ArrayList<PlayerEffects>()
        // Dispatchers.Main is the Robolectric main looper, so both coroutines run only when the
        // test idles it.
        val scope = CoroutineScope(Dispatchers.Main)
        // Launched before the emitter, so when the looper runs them in launch order the collector
        // is subscribed before the effect is sent.
        scope.launch { session.loader.effectSink.collect { got += it } }
        val effects = PlayerEffects()
        scope.launch { EffectEmitter.emit(session, effects) }
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one effect must arrive, equal to the one emitted.
        assertEquals(listOf(effects), got)
        // Stops the collector, which would otherwise never finish.
        scope.cancel()
    }

    @Test
    fun muteKeepsTheHeldVolumeThatUnmuteRestores() {
        val session = session()
        val adapter = ExoPlayerAdapter(session, MutableSharedFlow<Any>(), object : ActionDescriptor {}, SettingsParser(0))
        // Pointing the provider's scope at the adapter makes MuteVolume and UnmuteVolume act
        // through it on this session.
        val host = PlayerProvider().apply { scope = adapter }
        val heard = ArrayList<Boolean>()
        session.audioState.listeners.add({ muted: Boolean -> heard += muted })
        val scope = CoroutineScope(Dispatchers.Main)
        // Runs one suspend block to completion, idling repeatedly because each step may post more
        // main-looper work.
        fun run(block: suspend CoroutineScope.() -> Unit) {
            val job = scope.launch(block = block)
            while (!job.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        }
        run { adapter.setVolume(PlaybackVolume(0.4f)) }
        run { MuteVolume(host).invoke(this) }
        // A volume set while muted is held, not applied.
        run { adapter.setVolume(PlaybackVolume(0.6f)) }
        // The player stays silent while muted.
        assertEquals(0f, session.player.volume)
        var restored = 0f
        run { restored = UnmuteVolume(host).invoke(this) }
        // Unmute restores 0.6, the volume held while muted, not the 0.4 in force when muting
        // began.
        assertEquals(0.6f, restored)
        assertEquals(0.6f, session.player.volume)
        // Exactly one mute and one unmute are heard; the volume held while muted adds no event.
        assertEquals(listOf(true, false), heard)
        scope.cancel()
    }

    @Test
    fun aSourceErrorIsRetriedOnceThenReportedAndHandedOn() {
        val track = TrackPlayable("p1", "42")
        // Set before the session is built, so the holder the session resolves already names the
        // failing track with id "42".
        holder.current.set(track)
        val session = session()
        session.eventsAccumulator.currentSource = track
        // Gives the sink a launch for the same track before the error.
        sink.lastLaunch = Launch(track)
        val emitted = ArrayList<PlaybackException>()
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { session.eventsAccumulator.effectFlow.collect { emitted += it } }
        // Clears events from setup so that single() below sees only this load's report.
        AppMetrica.reportedEvents.clear()
        // A file URI that does not exist, so every load attempt fails.
        session.player.setMediaItem(MediaItem.fromUri("file:///missing/track.mp3"))
        session.player.prepare()
        var waits = 0
        // The loader retries a failed load a few times, seconds apart, before the player fails.
        while (emitted.isEmpty() && waits++ < 2000) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            // The 1 ms of real time lets loader work on other threads make progress between idles.
            Thread.sleep(1)
        }
        // The first failure is recovered by preparing again; the second is reported and emitted.
        assertEquals(1, session.eventSink.attempts.get())
        val event = AppMetrica.reportedEvents.single { it.name == "TRACK_ERROR_PREPARE2" }
        assertEquals("42", event.attributes!!["trackId"])
        // repeated is true because the report follows that retry.
        assertEquals(true, event.attributes!!["repeated"])
        // The effect flow receives the player's error, whose source cause must be a
        // NetworkPlaybackException.
        assertTrue((emitted.single() as ExoPlaybackException).sourceException is NetworkPlaybackException)
        scope.cancel()
    }
}

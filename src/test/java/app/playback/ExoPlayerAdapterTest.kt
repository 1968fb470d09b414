/*
 * Robolectric tests build a PlayerSession around a CrossfadingExoPlayer over a real ExoPlayer
 * playing a short local WAV, and wrap it in an ExoPlayerAdapter. They then drive play, pause,
 * mute, seek, stop, prepare and release through the continuation classes and the adapter itself.
 * The ExoPlayer runs on the main looper, so every check first moves that looper, through onMain or
 * an explicit wait loop. session() fills a ConfigFlag container with the instances the session and
 * its helpers get. Each call also writes a new WAV into wav. The last test counts how often
 * PlayerSourceFactory's data source retries a failing open.
 */
package app.playback

import app.audio.writeWav
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.analytics.AnalyticsSender
import app.analytics.AnalyticsSink
import app.playback2.ReportedState
import app.config.MaskerImpl
import app.crossfade.CrossfadePlayer
import app.crossfade.CrossfadingExoPlayer
import app.crossfade.VolumeFadeProcessor
import app.dispatch.EventSink
import app.playable.Playable
import app.playable.PlaybackEvent
import app.playback2.LaunchTrackMetricsHelper
import app.playback5.CheckPlayerSuspend
import app.playback5.PauseContinuation
import app.playback5.PlayContinuation
import app.playback5.ReleaseContinuation
import app.playback5.SeekPlayerAction
import app.playercontrol.MuteVolume
import app.playercontrol.UnmuteVolume
import app.player2.ReleaseResult
import app.player4.PlayerProvider
import app.player5.ConfigFlag
import app.player5.PlayerSession
import app.settings.SettingsParser
import app.tracking2.PlayerTracker
import current.CurrentPlayableHolder
import android.net.Uri
import analytics.AnalyticsData
import app.playable.AnalyticsValues
import app.playable.PlaybackSpeed
import app.player2.PlayerConfiguration
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import engine.PlayerFlag
import fmradio.FmRadioPlayable
import fmradio.FmRadioStream
import hls.HlsDataSourceProvider
import java.io.File
import java.io.IOException
import java.util.EnumSet
import media.MediaCache
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.fail
import playback.PlaybackIdentity
import retry.RetryOperation
import upstream.PlayerSourceFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import player.NoOpPlayer
import player.setup.PlayerOptions
import playback.action.ActionDescriptor
import playerholder.PlayerHolder
import policy.RetryPolicies
import retry.ConnectivityProvider
import video.VideoConfigEncoder

@RunWith(RobolectricTestRunner::class)
class ExoPlayerAdapterTest {

    /** A 3 s mono WAV, played with audio off so the player's clock moves with the main looper. */
    private lateinit var wav: File

    private fun exoPlayer(): ExoPlayer {
        // Each call writes a new temp WAV and repoints wav at it, so code that reads wav has to
        // run after session().
        wav = writeWav(File.createTempFile("adapter", ".wav"), 8000 * 3)
        // setReleaseTimeoutMs(0) means release does not block waiting on the playback looper,
        // which here is the main looper itself.
        val player = ExoPlayer.Builder(RuntimeEnvironment.getApplication())
            .setPlaybackLooper(Looper.getMainLooper()).setReleaseTimeoutMs(0).build()
        player.setMediaItem(MediaItem.fromUri(wav.toURI().toString()))
        // The parameters are rebuilt from the current ones, so disabling the audio track type is
        // the only change.
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true).build()
        return player
    }

    private fun session(): PlayerSession {
        // The ConfigFlag serves as the session's container. initialize binds one instance per
        // class, and HlsDataSourceProvider gets the same container.
        val di = ConfigFlag(false)
        // The sink drops every event, and the analytics sink returns null for every state.
        val sink = object : EventSink {
            override fun sendSync(event: Any?) {}
            override fun sendAsync(event: Any?) {}
        }
        val analytics = object : AnalyticsSink() {
            override suspend fun invoke(state: ReportedState, playWhenReady: Boolean): Unit? = null
        }
        di.initialize {
            bind(PlayerTracker::class).registerInstance(PlayerTracker(sink, false, MaskerImpl(), { mapOf() }, VideoConfigEncoder()))
            bind(ConnectivityProvider::class).registerInstance(ConnectivityProvider())
            bind(CurrentPlayableHolder::class).registerInstance(CurrentPlayableHolder())
            bind(RetryPolicies::class).registerInstance(RetryPolicies())
            bind(AnalyticsSink::class).registerInstance(analytics)
            bind(LaunchTrackMetricsHelper::class).registerInstance(LaunchTrackMetricsHelper())
            bind(AnalyticsSender::class).registerInstance(AnalyticsSender())
            bind(HlsDataSourceProvider::class).registerInstance(HlsDataSourceProvider(RuntimeEnvironment.getApplication(), di))
            bind(MediaCache::class).registerInstance(MediaCache())
            bind(PlaybackIdentity::class).registerInstance(PlaybackIdentity())
        }
        // The factory lambda calls exoPlayer(), which also sets wav. The crossfading player runs
        // on Dispatchers.Main.
        val player = CrossfadingExoPlayer({ CrossfadePlayer(exoPlayer(), VolumeFadeProcessor()) }, flowOf(Unit),
            MutableStateFlow<Playable?>(null), {}, Dispatchers.Main)
        return PlayerSession(di, player, PlayerOptions(), { })
    }

    /** Runs [block] on the main thread, moving the main looper until it is done. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> onMain(block: suspend CoroutineScope.() -> T): T {
        // Dispatchers.Main.immediate starts block at once on the test thread, which Robolectric
        // treats as main, and runs it up to its first suspension. The loop then idles up to 5000
        // times with 1 ms sleeps. getCompleted throws IllegalStateException if block is still
        // running, and rethrows block's own exception if it failed.
        val result = CoroutineScope(Dispatchers.Main.immediate).async(block = block)
        var waits = 0
        while (!result.isCompleted && waits++ < 5000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(1)
        }
        return result.getCompleted()
    }

    @Test
    fun theSmartSwapCallsDriveTheSessionsPlayerThroughTheAdapter() {
        val session = session()
        // The tests read the ExoPlayer's own fields through this reference to check what each
        // adapter call did.
        val exo = session.player.primaryPlayer.player
        // With replay 1, replayCache always holds the latest event the adapter published.
        val events = MutableSharedFlow<PlaybackEvent>(replay = 1)
        val adapter = ExoPlayerAdapter(session, events, object : ActionDescriptor {}, SettingsParser(0))
        // The continuations below get only provider, and they reach the adapter through it.
        val provider = PlayerProvider().apply { scope = adapter; pending = PlayerHolder(adapter) }

        // The cast is unchecked, so a different type would only fail when invoked. With the
        // adapter as the provider's scope, the check returns true.
        @Suppress("UNCHECKED_CAST")
        val isExo = CheckPlayerSuspend(provider, null) as suspend CoroutineScope.() -> Boolean
        assertTrue(onMain { isExo() })

        onMain { adapter.prepare() }
        // Play and pause are read back from the ExoPlayer's playWhenReady, not from the adapter.
        onMain { PlayContinuation(provider).invoke(this) }
        assertTrue(exo.playWhenReady)
        // The player's state flows reach the adapter's events as one event.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(events.replayCache.single().playWhenReady)
        onMain { PauseContinuation(provider).invoke(this) }
        assertFalse(exo.playWhenReady)
        // Muting holds the session's volume on the player thread; unmuting brings it back.
        exo.volume = 0.5f
        session.audioState.volume = 0.5f
        onMain { MuteVolume(provider).invoke(this) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0f, exo.volume)
        // UnmuteVolume returns the level it restores, 0.5, and the player reaches it once the
        // looper runs.
        assertEquals(0.5f, onMain { UnmuteVolume(provider).invoke(this) })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0.5f, exo.volume)

        // Waits for STATE_READY, up to 5000 polls 1 ms apart, so the seek lands in loaded media.
        var waits = 0
        while (exo.playbackState != Player.STATE_READY && waits++ < 5000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(1)
        }
        onMain { SeekPlayerAction(provider, 1500L).invoke() }
        assertEquals(1500L, onMain { adapter.getPosition() })
        // getState is expected to report 3000, the same number of milliseconds as the WAV's 3 s.
        assertEquals(3000L, onMain { adapter.getState() })

        // Releasing swaps in the idle player: the adapter stops, then releases with its position,
        // and tells its listeners it is idle.
        val released = onMain { ReleaseContinuation(provider).invoke(this) }
        // The result carries 1500, the position from the seek above. After the release the
        // provider holds NoOpPlayer, the adapter's primaryScope is cancelled and the ExoPlayer
        // reports itself released.
        assertEquals(ReleaseResult(1500L), released)
        assertSame(NoOpPlayer, provider.scope)
        assertFalse(adapter.primaryScope.isActive)
        assertEquals(PlaybackEvent(Playable.NONE, app.playable.PlayerState2.IDLE, false, false), events.replayCache.single())
        assertTrue(exo.isReleased)
    }

    @Test
    fun aStopLeavesThePlayerPausedForItsNextPrepare() {
        val session = session()
        val adapter = ExoPlayerAdapter(session, MutableSharedFlow<PlaybackEvent>(replay = 1), object : ActionDescriptor {}, SettingsParser(0))
        val provider = PlayerProvider().apply { scope = adapter; pending = PlayerHolder(adapter) }
        onMain { adapter.prepare() }
        onMain { PlayContinuation(provider).invoke(this) }
        // stop leaves playWhenReady false after the earlier play, so the next prepare starts
        // paused.
        onMain { adapter.stop() }
        assertFalse(session.player.primaryPlayer.player.playWhenReady)
    }

    @Test
    fun preparingAStationStartsItsStreamWithTheSessionsVsid() {
        val session = session()
        val adapter = ExoPlayerAdapter(session, MutableSharedFlow<PlaybackEvent>(replay = 1), object : ActionDescriptor {}, SettingsParser(0))
        // session() has just written wav, so the stream points at that file.
        val stream = FmRadioStream("jazz", "Jazz", Uri.fromFile(wav), "img", null, null, true, null, true, false, null, null, null)
        var started = false
        val config = PlayerConfiguration(FmRadioPlayable(stream, AnalyticsValues(AnalyticsData("nav", "req"))), true, false, 0L,
            PlaybackSpeed.DEFAULT, { null }, { started = true }, EnumSet.noneOf(PlayerFlag::class.java))
        // The { started = true } callback of the configuration sets started. The loop waits up to
        // 5000 polls for it.
        onMain { adapter.prepare(config) }
        var waits = 0
        while (!started && waits++ < 5000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(1)
        }
        assertTrue(started)
        // The vsid comes from the PlaybackIdentity bound in session(), and container!! throws if
        // the session has no container.
        val vsid = (session.playerDi.container!!.get(PlaybackIdentity::class) as PlaybackIdentity).session.vsid.value
        // The prepared item's URI is the stream's file URI with one vsid query parameter added.
        assertEquals(Uri.fromFile(wav).buildUpon().appendQueryParameter("vsid", vsid).build(),
            session.player.currentMediaItem!!.localConfiguration!!.uri)
        assertTrue(session.player.playWhenReady)
        // The accumulator's current playable must be a StreamPlayable, whose label is the stream's
        // id, jazz.
        assertEquals("jazz", (session.eventsAccumulator.currentPlayable as app.playback2.StreamPlayable).label())
    }

    @Test
    fun preparingNothingStartsNothingAndAReleasedAdapterRefusesToPrepare() {
        val session = session()
        val events = MutableSharedFlow<PlaybackEvent>(replay = 1)
        val adapter = ExoPlayerAdapter(session, events, object : ActionDescriptor {}, SettingsParser(0))
        var started = false
        val none = PlayerConfiguration(Playable.NONE, true, false, 0L, PlaybackSpeed.DEFAULT, { null }, { started = true },
            EnumSet.noneOf(PlayerFlag::class.java))
        // Playable.NONE calls no start callback and leaves playWhenReady false.
        onMain { adapter.prepare(none) }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(started || session.player.playWhenReady)
        // Both snapshots are copied lists. With replay 1 each holds at most one event, so the same
        // size and the same objects mean release(false) published no different event.
        val before = events.replayCache.toList()
        onMain { adapter.release(false) }
        shadowOf(Looper.getMainLooper()).idle()
        // Released without a reset, it announces no idle state of its own.
        val after = events.replayCache.toList()
        assertTrue(before.size == after.size && before.indices.all { before[it] === after[it] })
        // A released adapter's prepare throws IllegalArgumentException, which onMain's
        // getCompleted rethrows into assertThrows.
        assertThrows(IllegalArgumentException::class.java) { onMain { adapter.prepare(none) } }
    }

    @Test
    fun aFailingStreamSourceIsOpenedAsOftenAsThePlayRetryConfigSays() {
        // The expected open count is maxAttempts from the Play retry policy.
        val config = policy.RetryPolicies.forOperation(RetryOperation.Play).config
        var opens = 0
        val counting = object : TransferListener {
            // FileDataSource reports initializing before each open, so opens counts every attempt,
            // the failing ones included.
            override fun onTransferInitializing(source: com.google.android.exoplayer2.upstream.DataSource, dataSpec: DataSpec, isNetwork: Boolean) { opens++ }
            override fun onTransferStart(source: com.google.android.exoplayer2.upstream.DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}
            override fun onBytesTransferred(source: com.google.android.exoplayer2.upstream.DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytes: Int) {}
            override fun onTransferEnd(source: com.google.android.exoplayer2.upstream.DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}
        }
        // session() rewrites wav before wav.parentFile is read below, so the path lands in the
        // temp directory.
        val factory = PlayerSourceFactory(ConnectivityProvider(), session(), FileDataSource.Factory().setListener(counting), config, 9)
        val source = factory.createDataSource()
        try {
            // No such file exists there, so every attempt fails with an IOException.
            source.open(DataSpec(Uri.fromFile(File(wav.parentFile, "missing.ts"))))
            // fail() is reached only if open succeeds. Its AssertionError is no IOException, so
            // the catch does not swallow it.
            fail()
        } catch (e: IOException) {
            assertNotNull(e)
        }
        assertEquals(config.maxAttempts, opens)
        // Offline, the first failure is final.
        opens = 0
        // With connectivity false, the failure is not retried, so only one open is counted.
        val offline = ConnectivityProvider().apply { connectivity.value = false }
        try {
            PlayerSourceFactory(offline, session(), FileDataSource.Factory().setListener(counting), config, 9).createDataSource()
                .open(DataSpec(Uri.fromFile(File(wav.parentFile, "missing.ts"))))
        } catch (e: IOException) {
        }
        assertEquals(1, opens)
    }
}

/*
 * Runs player commands against a fake engine that records each call in a list, with
 * PlayerStateOwner wired to that engine through a swapping provider. The first test starts a
 * station on the FM queue, loads it into the owner and then sends commands through
 * PlayerCommandExecutor. Each command gets a PlaybackScope built from a fixed media state and the
 * queue, and the test checks the engine calls, the session's pause reason and the volume. The
 * second test loads a station directly and shows a position seek being held while the media state
 * is playing and applied once it is not.
 */
package app.player

import analytics.AnalyticsData
import android.net.Uri
import app.dispatch2.MultiLambda
import app.commands.progressBackward
import app.commands.progressForward
import app.commands.seekBackPosition
import app.commands.seekForwardPosition
import app.playable.AnalyticsValues
import app.playable.Idle
import app.playable.LoadState
import app.playable.PlaybackChangeKind
import app.playable.PlaybackProvider
import app.playable.PlaybackVolume
import app.playable.PlayingState
import app.playable.PreparingQueueState
import app.playable.QueueState
import app.playable.Ready
import app.playable.VolumeState
import app.playback.PlaybackScope
import app.playback.core.MediaTargetProvider
import app.playback.core.PauseReason
import app.playback.core.PlaybackSwapController
import app.playback.core.SessionStore
import app.playback4.ActiveState
import app.playback4.StoppedState
import app.playback5.SmartSwapPlayerWrapper
import app.player2.PlayerConfiguration
import app.state.QueueDescriptor
import fmradio.FmRadioContentId
import fmradio.FmRadioPlayable
import fmradio.FmRadioStartRequest
import fmradio.FmRadioStream
import fmradio.SharedPlaybackFmRadioEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import parser.ArtistKeyParser
import playback3.DefaultSharedFmRadioPlaybackQueue
import playback4.PlayerStateOwner
import playback4.TestEngine
import playback4.swappingProvider
import player.command.PositionSeekCommand
import player.command.ReplayCommand
import player.command.SeekToFractionCommand
import player.queue.FmRadioQueueState

/** A station started on the FM queue and played through PlayerStateOwner, driven by the player commands. */
@RunWith(RobolectricTestRunner::class)
class PlayerCommandExecutorTest {
    /**
     * Each engine method the tests watch appends an entry here in call order; getPosition,
     * setVolume and readState append nothing.
     */
    private val calls = mutableListOf<String>()

    private inner class Engine : TestEngine() {
        // Position last set by seekTo, and returned by getPosition.
        var at = 0L
        // Starts at 0.6 so the mute and unmute steps can show the level returning to it.
        var level = PlaybackVolume(0.6f)
        // Kept so the test can read the configuration the owner prepared the engine with.
        var config: PlayerConfiguration? = null
        override suspend fun prepare() { calls += "prepare" }
        override suspend fun prepare(config: PlayerConfiguration) { this.config = config; calls += "prepare config" }
        override suspend fun getPosition() = at
        override suspend fun play() { calls += "play" }
        override suspend fun pause() { calls += "pause" }
        override suspend fun seekTo(position: Long) { at = position; calls += "seek $position" }
        override fun setVolume(volume: PlaybackVolume) { level = volume }
        override fun readState() = level
        override suspend fun replay() { calls += "replay" }
        override suspend fun stop() { calls += "stop" }
    }

    private val engine = Engine()
    /**
     * The provider's scope shows which engine is swapped in; after the load it must be this
     * engine.
     */
    private val provider = swappingProvider(engine)
    private val session = SessionStore()
    /**
     * Its commands flow is collected to see the provider inputs the owner sends.
     */
    private val controller = PlaybackSwapController(MutableStateFlow(null))
    /**
     * Unconfined dispatch runs the owner's work on the calling thread until its first suspension.
     */
    private val owner = PlayerStateOwner(
        SmartSwapPlayerWrapper(provider, MultiLambda(1, {})), MutableSharedFlow(), session, controller,
        Dispatchers.Unconfined, ArtistKeyParser(),
    )
    private val stream = FmRadioStream("jazz", "Jazz", Uri.parse("https://host/jazz"), "img", null, null, true, null, true,
        false, null, null, null)
    private val start = FmRadioStartRequest(FmRadioContentId("jazz"), stream, AnalyticsValues(AnalyticsData("nav", "req")))

    /**
     * Builds a scope whose media state and queue are fixed, with the player state Idle; a null
     * queue means the scope has no FM queue.
     */
    private fun scope(media: QueueState, queue: DefaultSharedFmRadioPlaybackQueue?) =
        PlaybackScope(owner, PlaybackScope.StateOwner(MutableStateFlow(media), MutableStateFlow(Idle)),
            PlaybackScope.QueueOwner(MutableStateFlow(queue)))

    @Test
    fun aStartedStationPlaysOnTheExoPlayerAndTheCommandsDriveIt() = runBlocking {
        val queue = DefaultSharedFmRadioPlaybackQueue(object : QueueDescriptor {}, start, MediaTargetProvider())
        queue.start()
        // Waits up to five seconds for the queue to become active; withTimeout throws if it does
        // not.
        val station = withTimeout(5000) { queue.queue.first { it is ActiveState } as ActiveState }.queueState
        assertSame(stream, station.current.fmRadioStream)

        val inputs = mutableListOf<PlaybackProvider>()
        // Collecting on the calling thread puts each input the controller emits during the load
        // into the list before it is checked.
        val collecting = launch(Dispatchers.Unconfined) { controller.commands.collect { inputs += it } }
        // Loads from position 0 with play-when-ready true, as the configuration checks below
        // confirm.
        owner.loadMediaItem(station, 0L, true, false, PlaybackChangeKind.PlayableChange)
        assertSame(engine, provider.scope)
        // The configuration is given before the seek to 0 and the play call.
        assertEquals(listOf("prepare", "prepare config", "seek 0", "play"), calls)
        // The swapped-in engine is handed the station's stream to play from the start.
        val config = engine.config!!
        assertSame(stream, (config.playable as FmRadioPlayable).fmRadioStream)
        assertEquals(listOf(true, 0L), listOf(config.playWhenReady, config.currentPosition))
        // Exactly one input was sent: a Prepare for this station.
        assertEquals(listOf("Prepare" to station), inputs.map { it.javaClass.simpleName to it.queueState })

        val ready = Ready(station, PlayingState.PlayWhenReady, LoadState.Ready, VolumeState.Unmuted)
        val scope = scope(ready, queue)
        // Converged: the media queue is ready with the FM queue's active station.
        assertEquals(true, PlayerCommandExecutor(3).execute(null, scope))
        // 0.25 of the station's 8000 ms seeks to 2000; 1.5 lies outside 0 to 1 and is refused
        // without seeking, so the engine stays at 2000.
        assertEquals(true, PlayerCommandExecutor(8).execute(SeekToFractionCommand(0.25f), scope))
        assertEquals(false, PlayerCommandExecutor(8).execute(SeekToFractionCommand(1.5f), scope))
        assertEquals(2000L, engine.at)
        // The media-session seek steps: a fraction of 0.005 either way, 15 s back and 30 s on, within the station's 8 s.
        assertEquals(listOf(0.245f, 0.255f), listOf(owner.progressBackward(), owner.progressForward()))
        // From 2000 ms, 15 s back clamps to 0 and 30 s on clamps to the 8000 ms end.
        assertEquals(listOf(0L, 8000L), listOf(owner.seekBackPosition(), owner.seekForwardPosition()))
        // Case 5 with no data pauses: the session records the reason, and the controller's last
        // input is a Pause.
        PlayerCommandExecutor(5).execute(null, scope)
        assertEquals(PauseReason.PAUSE, session.pauseReason.value)
        assertEquals("Pause", inputs.last().javaClass.simpleName)
        // Case 14 sets the level to 0, and case 15 restores the 0.6 it had before.
        PlayerCommandExecutor(14).execute(null, scope)
        assertEquals(0.0f, engine.level.fraction)
        PlayerCommandExecutor(15).execute(null, scope)
        assertEquals(0.6f, engine.level.fraction)
        // Volume changes go through setVolume, which records nothing, so only the seek and the
        // pause follow the load's four calls.
        assertEquals(listOf("prepare", "prepare config", "seek 0", "play", "seek 2000", "pause"), calls)

        queue.stop()
        // stop moves the queue to StoppedState at once, without waiting.
        assertTrue(queue.queue.value is StoppedState)
        // Once the FM queue has stopped, an idle media queue no longer converges.
        assertEquals(false, PlayerCommandExecutor(3).execute(null, scope(Idle, queue)))
        // runBlocking waits for its children, so the collector is cancelled before the test can
        // end.
        collecting.cancel()
    }

    @Test
    fun aPositionSeekWaitsUntilTheQueueIsNotPlayingAndReplayRestartsTheStation() = runBlocking {
        // The station is built directly rather than taken from an FM queue, so the scopes here
        // carry no queue.
        val station = FmRadioQueueState(SharedPlaybackFmRadioEntity(FmRadioContentId("jazz"), AnalyticsData("nav", "req")),
            FmRadioPlayable(stream, AnalyticsValues(AnalyticsData("nav", "req"))))
        owner.loadMediaItem(station, 0L, true, false, PlaybackChangeKind.PlayableChange)
        val playing = scope(Ready(station, PlayingState.PlayWhenReady, LoadState.Ready, VolumeState.Unmuted), null)
        // While the media state is playing, the seek is accepted but the engine stays at 0.
        assertEquals(true, PlayerCommandExecutor(9).execute(PositionSeekCommand(5000L), playing))
        assertEquals(0L, engine.at)
        // With a preparing, not-playing state, the same command moves the engine to 5000.
        assertEquals(true, PlayerCommandExecutor(9).execute(PositionSeekCommand(5000L), scope(PreparingQueueState(PlayingState.NotPlaying), null)))
        assertEquals(5000L, engine.at)
        // Case 7 with a ReplayCommand calls the engine's replay.
        assertEquals(true, PlayerCommandExecutor(7).execute(ReplayCommand(), playing))
        assertEquals(listOf("prepare", "prepare config", "seek 0", "play", "seek 5000", "replay"), calls)
        // The mute takes no command data: one given is refused before the player is touched.
        assertThrows(ClassCastException::class.java) { runBlocking { PlayerCommandExecutor(14).execute(ReplayCommand(), playing) } }
        // The level is still 0.6, so the failed mute never reached setVolume.
        assertEquals(0.6f, engine.level.fraction)
    }
}

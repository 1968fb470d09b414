/*
 * Wires a command context from a queue-state owner and a player-state owner, both backed by one
 * test engine whose reported position each test sets through a field. Executors are built with an
 * integer argument and run against that context. Their results are compared with EmptyResult or
 * with a value wrapping the command produced. Error-level log lines are captured through a planted
 * logging tree, so tests can check which commands logged an error. The tree is removed after each
 * test so it collects nothing from later ones.
 */
package app.commands

import analytics.AnalyticsData
import android.net.Uri
import app.command.SkipCommand
import app.context.CommandContext
import app.dispatch2.MultiLambda
import app.executor.EmptyResult
import app.executor.ValueResult
import app.playable.AnalyticsValues
import app.playback.core.MediaTargetProvider
import app.playback.core.PlaybackController
import app.playback.core.PlaybackSwapController
import app.playback.core.QueueRegistry
import app.playback.core.SessionStore
import app.playback4.ActiveState
import app.playback4.PlaybackStep
import app.playback5.SmartSwapPlayerWrapper
import app.playercommands.PositionCommand
import app.playercommands.PrevCommand
import app.playercommands.ProgressCommand
import app.playercommands.SetQueuePositionCommand
import app.replay.ReplayReason
import app.state.QueueDescriptor
import fmradio.FmRadioContentId
import fmradio.FmRadioStartRequest
import fmradio.FmRadioStream
import fmradio.QueueStartInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import parser.ArtistKeyParser
import playback3.DefaultSharedFmRadioPlaybackQueue
import playback4.PlaybackQueueStateOwner
import playback4.PlayerStateOwner
import playback4.TestEngine
import playback4.swappingProvider
import player.command.PositionSeekCommand
import player.command.ReplayCommand
import player.command.SeekToFractionCommand
import player.queue.FmRadioQueueState
import timber.log.Timber

/** The queue commands run over the current FM station's queue; previous-or-replay follows the position. */
@RunWith(RobolectricTestRunner::class)
class PlaybackCommandExecutorTest {
    /**
     * Read by the engine's getPosition override, so setting it before a call fixes the position
     * the executors see.
     */
    private var position = 0L
    private val errors = ArrayList<String?>()
    private val tree = object : Timber.Tree() {
        // Priority 6 is Android's ERROR level. Only the throwable's message is kept, so a null
        // entry means an error logged without a throwable.
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { if (priority == 6) errors += t?.message }
    }.also { Timber.plant(it) }

    private val engine = object : TestEngine() {
        override suspend fun getPosition() = position
    }
    /**
     * Both arguments are the same engine, so either side reports the test's position.
     */
    private val provider = swappingProvider(engine, engine)
    private val player = PlayerStateOwner(
        SmartSwapPlayerWrapper(provider, MultiLambda(1, {})), MutableSharedFlow(), SessionStore(),
        PlaybackSwapController(MutableStateFlow(null)), Dispatchers.Unconfined, ArtistKeyParser(),
    )
    private val registry = QueueRegistry()
    private val queues = PlaybackQueueStateOwner(registry, object : PlaybackController {
        override suspend fun prepare(playWhenReady: Boolean, secondary: Boolean) {}
        override suspend fun reset(secondary: Boolean) {}
    }, MutableStateFlow(ActiveState(FmRadioQueueState(null, null))), Dispatchers.Unconfined)
    private val context = CommandContext(queues, player)

    @After
    fun uproot() = Timber.uproot(tree)

    /**
     * Starts a one-station FM queue through prepareAndPlay. The first test calls it to put the
     * commands on an FM station.
     */
    private fun playStation() = runBlocking {
        val stream = FmRadioStream("1", "Jazz", Uri.parse("https://host/1"), "img", null, null, true, null, true,
            false, null, null, null)
        val request = FmRadioStartRequest(FmRadioContentId("1"), stream, AnalyticsValues(AnalyticsData("nav", "req")))
        queues.prepareAndPlay(DefaultSharedFmRadioPlaybackQueue(object : QueueDescriptor {}, request, MediaTargetProvider()),
            object : QueueStartInfo {}, true, PlaybackStep { Unit })
    }

    @Test
    fun queueCommandsOnAnFmStationChangeNothingAndPreviousIsRefused() = runBlocking {
        playStation()
        assertEquals(EmptyResult, PlaybackCommandExecutor(0).execute(PrevCommand, context))
        assertEquals(EmptyResult, PlaybackCommandExecutor(7).execute(SetQueuePositionCommand(2), context))
        assertEquals(EmptyResult, PlaybackCommandExecutor(8).execute(SkipCommand(false), context))
        // The three queue commands above returned EmptyResult without logging an error.
        assertEquals(listOf<String?>(), errors)
        assertEquals(EmptyResult, PlaybackCommandExecutor(1).previousOrReplayCommandExecutor(context))
        // Only the previous-or-replay path logged, and the captured text is the throwable's
        // message.
        assertEquals(listOf<String?>("Prev is not supported in FM queue"), errors)
    }

    @Test
    fun previousOrReplayReplaysFrom3500Ms() = runBlocking {
        // 3500 ms is the boundary. One millisecond less gives EmptyResult, while 3500 replays from
        // the beginning.
        position = 3499
        // Without a queue, going back gives nothing.
        assertEquals(EmptyResult, PlaybackCommandExecutor(1).previousOrReplayCommandExecutor(context))
        position = 3500
        assertEquals(ValueResult(ReplayCommand(ReplayReason.BackSkipToBeginning)),
            PlaybackCommandExecutor(1).previousOrReplayCommandExecutor(context))
    }

    @Test
    fun seeksStepFromThePositionAndStayWithinTheItem() = runBlocking {
        position = 4000
        // 4000 ms is half of the item's 8000 ms, so the two commands step the fraction 0.005 below
        // and above 0.5.
        assertEquals(ValueResult(SeekToFractionCommand(0.5f - 0.005f)), PlaybackCommandExecutor(2).execute(ProgressCommand, context))
        assertEquals(ValueResult(SeekToFractionCommand(0.5f + 0.005f)), PlaybackCommandExecutor(4).execute(PositionCommand, context))
        // 15 s back and 30 s forward are clamped to the item's 0..8000 ms.
        assertEquals(ValueResult(PositionSeekCommand(0)), PlaybackCommandExecutor(3).getPosition(context))
        assertEquals(ValueResult(PositionSeekCommand(8000)), PlaybackCommandExecutor(5).getRelativePosition(context))
    }
}

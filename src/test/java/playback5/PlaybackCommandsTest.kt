/*
 * Checks the playback5 command executors against a PlayerController built as a
 * java.lang.reflect.Proxy that records each call. A scope is built from a media state and an FM
 * state, each wrapped in PreparingQueueState, plus a queue owner over a null flow. Tests choose
 * these states to pick which branch an executor takes, then compare the recorded calls.
 */
package playback5

import app.playable.PlaybackSpeed
import app.playable.PlayingState
import app.playable.PreparingQueueState
import app.playback.PlaybackScope
import app.playback.api.PlayerController
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import app.seek.SeekPositionOverrider
import player.command.PlayCommand
import player.command.SeekCommand
import player.command.SetPlaybackSpeedCommand

class PlaybackCommandsTest {
    private val calls = mutableListOf<String>()
    /**
     * Records the method name and every argument except the last, joined in parentheses;
     * getCurrentPosition answers 2000 and every other call answers Unit.
     */
    private val player = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlayerController::class.java)) { _, m, args ->
        calls += m.name + args.dropLast(1).joinToString(prefix = "(", postfix = ")")
        if (m.name == "getCurrentPosition") 2000L else Unit
    } as PlayerController

    private fun scope(media: PlayingState, fm: PlayingState) = PlaybackScope(
        player,
        PlaybackScope.StateOwner(MutableStateFlow(PreparingQueueState(media)), MutableStateFlow(PreparingQueueState(fm))),
        PlaybackScope.QueueOwner(MutableStateFlow(null)),
    )

    @Test
    fun playPauseAndSpeedReachThePlayer() = runBlocking {
        val scope = scope(PlayingState.NotPlaying, PlayingState.NotPlaying)
        assertTrue(PauseCommandExecutor(scope).execute())
        assertTrue(ResumeCommandExecutor(scope).execute())
        val speed = PlaybackSpeed(1.5f)
        // The result of CanStartCheckCommand is not checked, only the call it records.
        CanStartCheckCommand(scope, SetPlaybackSpeedCommand(speed)).execute()
        assertTrue(SeekToPositionCommand(player, 1500L).execute())
        assertEquals(listOf("setPlayWhenReady(false)", "setPlayWhenReady(true)", "setRepeatMode($speed)", "seekTo(1500)"), calls)
    }

    @Test
    fun suspendPausesAPlayingQueueAndUnsuspendActsOnASuspendedOne() = runBlocking {
        // No calls are expected while the FM state is NotPlaying. With FM at PlayWhenReady,
        // suspend calls pausePlayback, and with FM Suspended, unsuspend calls stopPlayback.
        SuspendCommandsExecutor(scope(PlayingState.Suspended, PlayingState.NotPlaying)).execute()
        UnsuspendCommandsExecutor(scope(PlayingState.PlayWhenReady, PlayingState.NotPlaying)).execute()
        assertEquals(emptyList<String>(), calls)
        assertTrue(SuspendCommandsExecutor(scope(PlayingState.NotPlaying, PlayingState.PlayWhenReady)).execute())
        assertTrue(UnsuspendCommandsExecutor(scope(PlayingState.NotPlaying, PlayingState.Suspended)).execute())
        assertEquals(listOf("pausePlayback()", "stopPlayback()"), calls)
    }

    @Test
    fun playSeeksToTheOverriddenPositionAndSeekPausesAPlayingQueueInstead() = runBlocking {
        // The overrider adds 1000 ms, so the proxy's 2000 becomes the expected seek target of
        // 3000.
        val overrider = SeekPositionOverrider { it + 1000L }
        assertEquals(true, CommandsExecutor(overrider, 0).execute(PlayCommand, scope(PlayingState.NotPlaying, PlayingState.NotPlaying)))
        // With index 1 and FM at PlayWhenReady, only setPlayWhenReady(false) is expected; with FM
        // NotPlaying, the position is read and then seeked to 3000.
        CommandsExecutor(overrider, 1).execute(SeekCommand, scope(PlayingState.NotPlaying, PlayingState.PlayWhenReady))
        CommandsExecutor(overrider, 1).execute(SeekCommand, scope(PlayingState.NotPlaying, PlayingState.NotPlaying))
        assertEquals(listOf("getCurrentPosition()", "seekTo(3000)", "setPlayWhenReady(false)", "getCurrentPosition()", "seekTo(3000)"), calls)
    }
}

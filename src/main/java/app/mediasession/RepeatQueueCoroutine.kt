/*
 * Two suspend steps for a media session. repeatQueue turns the player's repeat mode (1 one, 2 all,
 * else none) into a RepeatMode, lets the snapshot's visitor pick the final mode, submits it with a
 * ReadyGate to the queue store, updates repeat state and waits on the gate. crossfade seeks and
 * prepares a session's player while its state holder is suppressed.
 */
package app.mediasession

import androidx.media3.common.Player
import androidx.media3.session.SessionResult
import app.playable.PlaybackSnapshot
import app.playable.InteractiveAction
import app.registry.ProviderRegistry
import app.player5.PlayerSession
import app.visitor2.EntityModeVisitor
import app.audio.FadeMode

import concurrency.CoroutineRunner

import queue.ReadyGate
import queue.RepeatRule

import commands.CommandGroup

import com.google.common.collect.ImmutableList as Lists

import playback.RepeatMode

import kotlin.Int as TrackHandle

import app.playable.Playable as PlayRequest

import java.util.EnumSet

class RepeatQueueCoroutine {
    suspend fun repeatQueue(controller: PlaybackController, request: Player, policy: PlaybackSnapshot?, state: PlaybackController): SessionResult {
        val gate = ReadyGate()
        val repeatMode = when (request.getRepeatMode()) {
            1 -> RepeatMode.One
            2 -> RepeatMode.All
            else -> RepeatMode.None
        }
        val mode = if (policy != null) {
            ProviderRegistry.accept(policy, EntityModeVisitor(repeatMode)) as RepeatMode?
        } else {
            RepeatMode.None
        }
        state.queueStore.submit(CommandGroup(Lists.of(RepeatRule(mode), gate)), InteractiveAction("queue_repeat"))
        state.repeatState.setMode(mode, true)
        // idleState is read before the gate wait, so the result reflects the state at submission,
        // not after the queue applied the rule.
        val result = state.idleState
        PlaybackController.awaitWithTimeout(controller, gate)
        return result
    }

    suspend fun crossfade(item: PlayerSession, scope: TrackHandle, position: Long?, request: PlayRequest, policy: EnumSet<FadeMode>) {
        val flag = item.stateHolder
        // Suppression brackets the seek, prepare and release and is lifted last.
        flag.setSuppressed(true)
        CoroutineRunner.yieldNow()
        item.player.seekTo(scope, position ?: -9223372036854775807L)
        item.player.prepareToPlay(request, policy.contains(FadeMode.CROSSFADED))
        PlayerSession.release(item)
        item.stateHolder.setSuppressed(false)
    }
}

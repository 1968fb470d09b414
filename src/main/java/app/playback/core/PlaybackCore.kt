package app.playback.core

import app.playable.PlaybackChangeKind
import app.playable.PlaybackSnapshot
import app.playable.PlaybackVolume
import app.playable.PrepareCommand
import app.playable.PrepareWithOptions
import app.playback.api.ReplayReason
import dispatch.playerDispatcher
import engine.PlayerEngine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import playback4.PlaybackStateOwner
import playback4.StartPlaybackJob
import playback4.clear

/**
 * The shared playback core: the player and the queues under their state [owner]. Its commands run
 * one at a time on the player's thread ([listeners]); stop and reset do not wait for them.
 */
class PlaybackCore internal constructor(internal val owner: PlaybackStateOwner) {
    private val listeners = Mutex()

    /** Clears both queues, then sets the player Idle and stops it, on the player's thread. */
    suspend fun stop() {
        withContext(playerDispatcher(), StartPlaybackJob(owner))
    }

    private suspend fun <T> command(block: suspend () -> T): T =
        listeners.withLock { withContext(playerDispatcher()) { block() } }

    /** Stops and clears both queues; the player keeps what it has loaded. */
    suspend fun clear() = command { owner.repository.clear() }

    /** Loads [snapshot] at [positionMs] and plays it. */
    suspend fun jump(snapshot: PlaybackSnapshot, positionMs: Long) = command {
        owner.player.loadMediaItem(snapshot, positionMs, true, false, PlaybackChangeKind.PlayableChange)
        owner.player.updateDetails(snapshot.playable)
    }

    /**
     * Prepares what [command] asks: its snapshot at its initial position (else the snapshot's own),
     * played when ready or not, muted or not. NoOpListener prepares nothing.
     */
    suspend fun prepare(command: PrepareCommand) = command {
        if (command is PrepareWithOptions) {
            val snapshot = command.queueState
            owner.player.loadMediaItem(snapshot, command.initialPosition ?: snapshot.positionMs, command.playWhenReady, false, command.reason)
            if (command.mute) owner.player.setShuffleMode(PlaybackVolume(0f))
            owner.player.updateDetails(snapshot.playable)
        }
    }

    /** Loads [snapshot] again where the player stands (its settings changed), keeping playback on. */
    suspend fun refresh(snapshot: PlaybackSnapshot) = command {
        val position = owner.player.getContentPosition()
        owner.player.loadMediaItem(snapshot, position, true, true, PlaybackChangeKind.Restore)
    }

    /**
     * Releases the player's engine (it swaps to the idle one). [closed]: the player is closed from
     * outside first; [forced]: the queues are cleared too.
     */
    suspend fun release(closed: Boolean, forced: Boolean) = command {
        if (closed) owner.player.stopPlayback()
        owner.player.setSeekPosition()
        if (forced) owner.repository.clear()
    }

    /** Starts the current item again from its beginning, for [reason]. */
    suspend fun reset(reason: ReplayReason) = withContext(playerDispatcher()) { owner.player.setPlaybackParameters(reason) }

    /** Resumes playback where the player stands; [forced] prepares the engine's media again first. */
    suspend fun seek(forced: Boolean) = command {
        if (forced) (owner.player.wrapper.player.scope as PlayerEngine).prepare()
        owner.player.pausePlayback()
    }

    /** Pauses the player for [reason]: EXTERNAL closes it from outside, PAUSE and FORCE_PAUSE pause it. */
    suspend fun switchTo(reason: PauseReason) = command {
        if (reason == PauseReason.EXTERNAL) owner.player.stopPlayback() else owner.player.setPlayWhenReady(reason == PauseReason.FORCE_PAUSE)
    }
}

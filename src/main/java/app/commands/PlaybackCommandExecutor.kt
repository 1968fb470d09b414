/*
 * Maps a numeric kind to one player action and returns its outcome as a ValueResult or
 * EmptyResult. Queue actions read the current PlaybackStateValue from the context's queue state
 * owner, pass it with a QueueAction to DecoderRegistry.process, and wrap any non-null update.
 * Position and progress actions compute a value from the PlayerStateOwner on the background
 * dispatcher and wrap it in a seek command. The previous-or-replay action chooses between these
 * two paths based on the current content position.
 */
package app.commands

import app.command.CommandBase
import app.command.QueuePositionUpdate
import app.command.QueueUpdate
import app.concurrent.AppDispatchers
import app.context.CommandContext
import app.executor.CommandExecutor
import app.executor.EmptyResult
import app.executor.ValueResult
import app.logging.Logger
import playback4.PlaybackQueueStateOwner
import playback4.PlayerStateOwner
import app.playercommands.PositionCommand
import app.playercommands.PrevCommand
import app.playercommands.ProgressCommand
import app.playercommands.SetQueuePositionCommand
import app.command.SkipCommand
import app.queue.PlaybackStateValue
import app.registry.DecoderRegistry
import kotlinx.coroutines.withContext
import player.command.PositionSeekCommand as PositionValue
import player.command.SeekToFractionCommand as ProgressValue
import player.command.ReplayCommand
import app.replay.ReplayReason

/** Executes one kind of player command, selected by [kind]. */
class PlaybackCommandExecutor(@JvmField val kind: Int) : CommandExecutor {
    /**
     * The kind fixed at construction picks the branch. Each branch casts the command to the type
     * it expects, so a mismatched command ends in ClassCastException before any work is done.
     * Kinds outside 0 to 7 fall through to the skip path.
     */
    override suspend fun execute(command: CommandBase, context: CommandContext): Any {
        return when (kind) {
            0 -> {
                command as PrevCommand
                previousCommandsExecutor(context)
            }
            1 -> {
                // Only a null command passes this executor's type check.
                if (command != null) throw ClassCastException()
                previousOrReplayCommandExecutor(context)
            }
            2 -> {
                // Kind 2 uses progressBackward, so the returned fraction is moved back by
                // playerBackDelta.
                command as ProgressCommand
                getProgress(context)
            }
            3 -> {
                if (command != null) throw ClassCastException()
                getPosition(context)
            }
            4 -> {
                // Kind 4 reads progressForward, the fraction moved ahead by playerForwardDelta,
                // and wraps it the same way as kind 2.
                command as PositionCommand
                getRelativeProgress(context)
            }
            5 -> {
                if (command != null) throw ClassCastException()
                getRelativePosition(context)
            }
            // No command passes this executor's type check.
            6 -> throw ClassCastException()
            7 -> setQueuePosition(command as SetQueuePositionCommand, context)
            else -> skipCommandsExecutor(command as SkipCommand, context)
        }
    }

    private fun previousCommandsExecutor(context: CommandContext): Any {
        Logger.log(3, "PrevCommandsExecutor", "prev", null)
        // If there is no current state, or process yields null, the result is EmptyResult rather
        // than an error. A non-null result of a type other than QueueUpdate throws
        // ClassCastException.
        val value = (context.queueStateOwner as PlaybackQueueStateOwner).currentState.value as PlaybackStateValue?
        if (value != null) {
            val update = DecoderRegistry.process(value, QueueAction.PREVIOUS) as QueueUpdate?
            if (update != null) {
                return ValueResult(update)
            }
        }
        return EmptyResult
    }

    suspend fun previousOrReplayCommandExecutor(context: CommandContext): Any {
        Logger.log(3, "PreviousOrReplayCommandExecutor", "previousOrReplay", null)
        // A position of 2000 takes the queue path. A position of 3500 or more returns a replay
        // command with reason BackSkipToBeginning.
        val position = (context.playerStateOwner as PlayerStateOwner).getContentPosition()

        // Early in playback go back in the queue, later restart from the beginning.
        return if (position < 3500L) {
            val value = (context.queueStateOwner as PlaybackQueueStateOwner).currentState.value as PlaybackStateValue?
            if (value != null) {
                // QueueAction(1, 0) builds kind 1, whose write reports a FailedAssertionException
                // through Assertions.throwOrSkip. This differs from the PREVIOUS action used by
                // kind 0.
                val update = DecoderRegistry.process(value, QueueAction(1, 0)) as QueueUpdate?
                if (update != null) {
                    return ValueResult(update)
                }
            }
            EmptyResult
        } else {
            ValueResult(ReplayCommand(ReplayReason.BackSkipToBeginning))
        }
    }

    suspend fun getProgress(context: CommandContext): Any {
        val player = context.playerStateOwner as PlayerStateOwner
        // The player read runs on the background dispatcher, and the result is wrapped after
        // resuming on the caller's context.
        val progress = withContext(AppDispatchers.background()) { player.progressBackward() }
        return ValueResult(ProgressValue(progress))
    }

    suspend fun getPosition(context: CommandContext): Any {
        val player = context.playerStateOwner as PlayerStateOwner
        // seekBackPosition gives the content position minus 15 seconds, floored at 0, wrapped as a
        // PositionValue.
        val position = withContext(AppDispatchers.background()) { player.seekBackPosition() }
        return ValueResult(PositionValue(position))
    }

    suspend fun getRelativeProgress(context: CommandContext): Any {
        val player = context.playerStateOwner as PlayerStateOwner
        val progress = withContext(AppDispatchers.background()) { player.progressForward() }
        return ValueResult(ProgressValue(progress))
    }

    suspend fun getRelativePosition(context: CommandContext): Any {
        val player = context.playerStateOwner as PlayerStateOwner
        // The forward position adds 30 seconds and is wrapped the same way as in getPosition.
        val position = withContext(AppDispatchers.background()) { player.seekForwardPosition() }
        return ValueResult(PositionValue(position))
    }

    private fun setQueuePosition(command: SetQueuePositionCommand, context: CommandContext): Any {
        Logger.log(3, "SetQueuePositionCommandExecutor", "set queue position ${command.index}", null)

        val value = (context.queueStateOwner as PlaybackQueueStateOwner).currentState.value as PlaybackStateValue?
        if (value != null) {
            // QueueAction(command.index) resolves to kind 2. The result is expected as a
            // QueuePositionUpdate, unlike the other queue paths.
            val update = DecoderRegistry.process(value, QueueAction(command.index)) as QueuePositionUpdate?
            if (update != null) {
                return ValueResult(update)
            }
        }
        return EmptyResult
    }

    private fun skipCommandsExecutor(command: SkipCommand, context: CommandContext): Any {
        Logger.log(3, "SkipCommandsExecutor", "skip", null)

        val value = (context.queueStateOwner as PlaybackQueueStateOwner).currentState.value as PlaybackStateValue?
        if (value != null) {
            // QueueAction(Boolean) resolves to kind 3, whichever value dueToError holds.
            val update = DecoderRegistry.process(value, QueueAction(command.dueToError)) as QueueUpdate?
            if (update != null) {
                return ValueResult(update)
            }
        }
        return EmptyResult
    }
}

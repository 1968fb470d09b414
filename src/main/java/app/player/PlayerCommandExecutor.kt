/*
 * Dispatches a player command to one of several handlers, chosen by the integer type fixed at
 * construction, so one class serves as many CommandsExecutor kinds. Most branches run a helper
 * command on the IO pool through withContext and return its result as Any?. The waiting branch
 * instead suspends until the combined state and queue flows yield a first value. The type must
 * match the class of command that callers pass, because each branch casts the command without
 * checking it first.
 */
package app.player

import app.concurrent.ThreadPools
import app.logging.Logger2
import app.playback.PlaybackScope as DeviceContext
import app.queuestate.isPlayingWhenReady
import commands.PlayerCommand as Command
import executors.CommandsExecutor
import fallback.FallbackToBeginningListener
import playback4.PlayerStateOwner
import player.command.PositionSeekCommand
import player.command.ReplayCommand
import player.command.SeekToFractionCommand
import player.command.SetPlaybackSpeedCommand
import player.command.SetVolumeCommand
import playback5.CanStartCheckCommand
import playback5.CanStopCheckCommand
import playeractions.ContextCommandBlock
import playback5.PauseCommandExecutor
import playback5.ResumeCommandExecutor
import playback5.SeekDelayCommand
import playback5.SeekDirectionCommand
import playback5.SeekToPositionCommand
import playback5.StateTransitionHandler
import playback5.SuspendCommandsExecutor
import playback5.UnsuspendCommandsExecutor
import playback5.VolumeUnmuteCommandsExecutor
import app.player5.PlayerSession
import app.playercommands.SetQueuePositionCommand
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class PlayerCommandExecutor : CommandsExecutor {

    // Selects which kind of command this executor handles
    @JvmField
    val type: Int

    /**
     * Takes the branch selector directly. The other two constructors fix it to 4 and 2
     * respectively.
     */
    constructor(type: Int) {
        this.type = type
    }

    constructor(session: PlayerSession) {
        type = 4
    }

    constructor(fallbackToBeginningListener: FallbackToBeginningListener) {
        type = 2
    }

    /**
     * The command may be null, but a null command fails every branch that casts it, so only the
     * branches that never read it can take null.
     */
    override suspend fun execute(command: Command?, deviceContext: DeviceContext): Any? {
        return when (type) {
            0 -> setOriginalPosition(command as SetOriginalPositionCommand, deviceContext)
            1 -> setQueuePosition(command as SetQueuePositionCommand, deviceContext)
            2 -> throw NullPointerException()
            3 -> {
                // Two other branches also log under their own tags before working. Among the
                // helper-only branches, 10 through 13, 14 and the fallback log nothing.
                Logger2.log(3, "AwaitPlayerConvergedCommandsExecutor", "await player converged", null)
                // Combines the queue state and the active queue and waits for the first verdict:
                // false for an idle queue, true once the active queue plays the ready state.
                combineTransform(deviceContext.stateOwner.stateFlow, deviceContext.queueOwner.available) { state, queue ->
                    StateTransitionHandler(this, state, queue).execute()
                }.first()
            }
            4 -> throw ClassCastException()
            5 -> {
                Logger2.log(3, "PauseCommandsExecutor", "pause", null)
                // withContext suspends the caller until the helper finishes on the IO pool, then
                // returns the helper's value as this branch's result.
                withContext(ThreadPools.io()) { PauseCommandExecutor(deviceContext).execute() }
            }
            6 -> {
                Logger2.log(3, "PauseOnQueueEndCommandsExecutor", "pause on queue end", null)
                withContext(ThreadPools.io()) { ResumeCommandExecutor(deviceContext).execute() }
            }
            7 -> replay(command as ReplayCommand, deviceContext)
            8 -> {
                val seekCommand = command as SeekToFractionCommand
                // Assumes the player owner is a PlayerStateOwner. Any other implementation fails
                // this cast with ClassCastException.
                val playerEntry = deviceContext.playerOwner as PlayerStateOwner
                val offset = seekCommand.fraction
                Logger2.log(3, "SeekToFractionCommandsExecutor", "seek to fraction=$offset", null)
                // Only fractions within 0..1, bounds included, reach the player. For example, 0.0,
                // 0.25 and 1.0 seek, while 1.5 or -0.1 return false. NaN also returns false,
                // because both comparisons fail.
                if (0.0f <= offset && offset <= 1.0f) {
                    withContext(ThreadPools.io()) { SeekDelayCommand(playerEntry, deviceContext, offset).execute() }
                } else {
                    false
                }
            }
            // Unlike branch 8, this branch does not log here, because seekToPosition logs only
            // when it actually seeks.
            9 -> seekToPosition(command as PositionSeekCommand, deviceContext)
            10 -> {
                val request = command as SetPlaybackSpeedCommand
                withContext(ThreadPools.io()) { CanStartCheckCommand(deviceContext, request).execute() }
            }
            11 -> {
                val request = command as SetVolumeCommand
                withContext(ThreadPools.io()) { CanStopCheckCommand(deviceContext, request).execute() }
            }
            // Branches 12, 13 and the fallback take no command data and only hand the device
            // context to their helpers.
            12 -> withContext(ThreadPools.io()) { SuspendCommandsExecutor(deviceContext).execute() }
            13 -> withContext(ThreadPools.io()) { UnsuspendCommandsExecutor(deviceContext).execute() }
            14 -> {
                // Branch 14 accepts only a null command. A non-null one is rejected with
                // ClassCastException before the block runs.
                if (command != null) {
                    throw ClassCastException()
                }
                withContext(ThreadPools.io()) { ContextCommandBlock(deviceContext).execute() }
            }
            else -> withContext(ThreadPools.io()) { VolumeUnmuteCommandsExecutor(deviceContext).execute() }
        }
    }

    /**
     * This setter and setQueuePosition both log the command and report false, whatever the queue
     * currently holds.
     */
    suspend fun setOriginalPosition(
        command: SetOriginalPositionCommand,
        deviceContext: DeviceContext,
    ): Boolean? {
        Logger2.log(3, "WaveQueueSetOriginalPositionCommandsExecutor", "set original position $command", null)
        deviceContext.queueOwner.available.value
        return false
    }

    suspend fun setQueuePosition(
        command: SetQueuePositionCommand,
        deviceContext: DeviceContext,
    ): Boolean? {
        Logger2.log(3, "WaveQueueSetQueuePositionCommandsExecutor", "set queue position $command", null)
        deviceContext.queueOwner.available.value
        return false
    }

    /**
     * The executor's result is discarded; replay reports true regardless of how the executor
     * ends.
     */
    suspend fun replay(command: ReplayCommand, deviceContext: DeviceContext): Boolean? {
        Logger2.log(3, "ReplayCommandsExecutor", "replay", null)
        // Same cast assumption as branch 8, so a player owner that is not a PlayerStateOwner fails
        // before anything is logged to the IO pool.
        val targetProvider = deviceContext.playerOwner as PlayerStateOwner
        // The helper receives this executor itself along with the command.
        withContext(ThreadPools.io()) { SeekDirectionCommand(targetProvider, this@PlayerCommandExecutor, command).execute() }
        return true
    }

    suspend fun seekToPosition(command: PositionSeekCommand, deviceContext: DeviceContext): Any? {
        // Reads a snapshot of the state flow rather than waiting, so the decision uses whatever
        // state is current at call time.
        val playing = deviceContext.stateOwner.stateFlow.value.isPlayingWhenReady
        val playerEntry = deviceContext.playerOwner
        // The seek's result is passed through unchanged, unlike replay, which always reports true.
        if (!playing) {
            val position = command.position
            Logger2.log(3, "SeekToPositionCommandsExecutor", "seek to position=$position", null)
            // Seeking happens only when the player is not set to play when ready. While it is
            // playing, the method reads the current position and returns true without seeking.
            return withContext(ThreadPools.io()) { SeekToPositionCommand(playerEntry, position).execute() }
        }
        playerEntry.getCurrentPosition()
        return true
    }
}

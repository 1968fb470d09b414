package app.player

import app.playable.QueueState
import app.settings.SettingsParser
import commands.Command
import convergence.ConvergenceFilter
import device.DeviceContext
import executors.CommandsExecutor
import fallback.FallbackToBeginningListener
import app.di.providers.ErrorLogger
import playback4.PlaybackQueueStateOwner
import playback4.PlaybackStateOwner
import playback4.PlayerStateOwner
import player.command.PositionSeekCommand
import player.command.ReplayCommand
import player.command.SeekToFractionCommand
import player.command.StartCheckCommand
import player.command.StopCheckCommand
import playback5.CanStartCheckCommand
import playback5.CanStopCheckCommand
import playeractions.ContextCommandBlock
import playeractions.ConvergenceCheck
import playback5.PauseCommandExecutor
import playeractions.ReplayCommandExecutor
import playback5.ResumeCommandExecutor
import playback5.SeekDelayCommand
import playback5.SeekToPositionCommand
import playback5.SuspendCommandsExecutor
import playback5.UnsuspendCommandsExecutor
import playback5.VolumeUnmuteCommandsExecutor
import session.PlayerSession
import sync.DefaultHolder

/**
 * One class for several commands; type selects the branch in execute, so one instance handles one
 * kind of command.
 */
class PlayerCommandExecutor : CommandsExecutor {

    // Selects which kind of command this executor handles
    @JvmField
    val type: Int

    /**
     * Generic constructor; any type outside 0..14 falls through to the volume unmute branch.
     */
    constructor(type: Int) {
        this.type = type
    }

    /**
     * The session only fixes type to 4 and is not stored.
     */
    constructor(session: PlayerSession) {
        type = 4
    }

    /**
     * The listener only fixes type to 2 and is not stored.
     */
    constructor(fallbackToBeginningListener: FallbackToBeginningListener) {
        type = 2
    }

    override suspend fun execute(command: Command, deviceContext: DeviceContext): Any? {
        // Each branch casts command to the class its type expects, so a mismatched command throws
        // ClassCastException instead of being ignored.
        return when (type) {
            0 -> setOriginalPosition(command as SetOriginalPositionCommand, deviceContext)
            1 -> setQueuePosition(command as SetQueuePositionCommand, deviceContext)
            2 -> throw NullPointerException()
            3 -> {
                ErrorLogger.logInfo(3, "AwaitPlayerConvergedCommandsExecutor", "await player converged", null)
                val targetProvider = deviceContext.targetProvider as PlaybackStateOwner
                val queueStateService = deviceContext.service as PlaybackQueueStateOwner
                val convergenceCheck = ConvergenceCheck(4, null)
                // Combines the player and queue states and waits for the first converged value
                val states = arrayOf<Ud.h<*>>(targetProvider.primaryState, queueStateService.primaryState)
                val combined = Ud.J_2(states, null, convergenceCheck)
                Ud.S_2.k(ConvergenceFilter(combined))
            }
            4 -> throw ClassCastException()
            5 -> {
                ErrorLogger.logInfo(3, "PauseCommandsExecutor", "pause", null)
                Rd.A_2.M(DefaultHolder.instance(), PauseCommandExecutor(deviceContext, null))
            }
            6 -> {
                ErrorLogger.logInfo(3, "PauseOnQueueEndCommandsExecutor", "pause on queue end", null)
                Rd.A_2.M(DefaultHolder.instance(), ResumeCommandExecutor(deviceContext, null))
            }
            7 -> replay(command as ReplayCommand, deviceContext)
            8 -> {
                val seekCommand = command as SeekToFractionCommand
                val playerEntry = deviceContext.playerState as PlayerStateOwner
                val offset = seekCommand.fraction
                ErrorLogger.logInfo(3, "SeekToFractionCommandsExecutor", "seek to fraction=$offset", null)
                // Bounds are inclusive; values like 1.2 or NaN fail both comparisons and return
                // false without scheduling a seek.
                if (0.0f <= offset && offset <= 1.0f) {
                    Rd.A_2.M(DefaultHolder.instance(), SeekDelayCommand(playerEntry, deviceContext, offset, null))
                } else {
                    false
                }
            }
            9 -> seekToPosition(command as PositionSeekCommand, deviceContext)
            10 -> Rd.A_2.M(
                DefaultHolder.instance(),
                CanStartCheckCommand(deviceContext, command as StartCheckCommand, null),
            )
            11 -> Rd.A_2.M(
                DefaultHolder.instance(),
                CanStopCheckCommand(deviceContext, command as StopCheckCommand, null),
            )
            12 -> Rd.A_2.M(DefaultHolder.instance(), SuspendCommandsExecutor(deviceContext, null))
            13 -> Rd.A_2.M(DefaultHolder.instance(), UnsuspendCommandsExecutor(deviceContext, null))
            14 -> {
                // Type 14 accepts only a null command; any non-null command throws before the
                // block runs.
                if (command != null) {
                    throw ClassCastException()
                }
                Rd.A_2.M(DefaultHolder.instance(), ContextCommandBlock(deviceContext, null))
            }
            else -> Rd.A_2.M(DefaultHolder.instance(), VolumeUnmuteCommandsExecutor(deviceContext, null))
        }
    }

    suspend fun setOriginalPosition(
        command: SetOriginalPositionCommand,
        deviceContext: DeviceContext,
    ): Boolean? {
        ErrorLogger.logInfo(3, "WaveQueueSetOriginalPositionCommandsExecutor", "set original position $command", null)
        val queueStateService = deviceContext.service as PlaybackQueueStateOwner
        queueStateService.primaryState.value
        return false
    }

    suspend fun setQueuePosition(
        command: SetQueuePositionCommand,
        deviceContext: DeviceContext,
    ): Boolean? {
        ErrorLogger.logInfo(3, "WaveQueueSetQueuePositionCommandsExecutor", "set queue position $command", null)
        val queueStateService = deviceContext.service as PlaybackQueueStateOwner
        queueStateService.primaryState.value
        return false
    }

    /**
     * The result of Rd.A_2.M is discarded; replay reports true regardless of how the executor
     * ends.
     */
    suspend fun replay(command: ReplayCommand, deviceContext: DeviceContext): Boolean? {
        ErrorLogger.logInfo(3, "ReplayCommandsExecutor", "replay", null)
        val targetProvider = deviceContext.playerState as PlayerStateOwner
        Rd.A_2.M(DefaultHolder.instance(), ReplayCommandExecutor(targetProvider, this, command, null))
        return true
    }

    /**
     * Seeks only when the queue state is not playing; while playing it returns true without
     * scheduling a seek.
     */
    suspend fun seekToPosition(command: PositionSeekCommand, deviceContext: DeviceContext): Any? {
        val playing = SettingsParser.isPlaying(
            (deviceContext.targetProvider as PlaybackStateOwner).dataSource.value as QueueState
        )
        val playerEntry = deviceContext.playerState as PlayerStateOwner
        // The returned value of Rd.A_2.M is passed through unchanged, unlike replay, which always
        // reports true.
        if (!playing) {
            val position = command.position
            ErrorLogger.logInfo(3, "SeekToPositionCommandsExecutor", "seek to position=$position", null)
            return Rd.A_2.M(DefaultHolder.instance(), SeekToPositionCommand(playerEntry, position, null))
        }
        playerEntry.getCurrentPosition()
        return true
    }
}

/*
 * Runs one of two command flows on the IO pool, picked by the kind given at construction. Kind 0
 * treats the command as a PlayCommand and seeks through the position overrider. Any other kind
 * treats it as a SeekCommand and either clears play-when-ready or seeks the same way.
 */
package playback5

import commands.PlayerCommand as Command
import app.concurrent.ThreadPools
import executors.CommandsExecutor as CommandHandler
import app.logging.Logger2
import app.playback.PlaybackScope
import app.queuestate.isPlayingWhenReady
import app.seek.SeekPositionOverrider
import app.ui2.PlaybackControls
import app.ui2.SeekControls
import kotlinx.coroutines.withContext
import player.command.PlayCommand
import player.command.SeekCommand

class CommandsExecutor(
    private val seekPositionOverrider: SeekPositionOverrider,
    private val kind: Int,
) : CommandHandler {
    override suspend fun execute(
        command: Command?,
        scope: PlaybackScope,
    ): Any {
        // An instance always takes the branch its kind sets: 0 plays, and any other value, say 1
        // or -1, seeks. The cast throws if the command is null or of the other type.
        return when (kind) {
            0 -> {
                val command = command as PlayCommand
                Logger2.log(3, "PlayCommandsExecutor", "play", null)

                withContext(ThreadPools.io()) {
                    SeekControls.seekWithOverrider(
                        scope = scope,
                        seekPositionOverrider = seekPositionOverrider,
                    )
                }
            }

            else -> {
                val command = command as SeekCommand

                withContext(ThreadPools.io()) {
                    // If either the state flow or the event flow says play when ready, only
                    // play-when-ready is cleared and no seek happens.
                    if (
                        scope.stateOwner.let {
                            it.stateFlow.value.isPlayingWhenReady == true ||
                                it.eventFlow.value.isPlayingWhenReady == true
                        }
                    ) {
                        PlaybackControls.setPlayWhenReady(scope, isPlayWhenReady = false)
                    } else {
                        SeekControls.seekWithOverrider(
                            scope = scope,
                            seekPositionOverrider = seekPositionOverrider,
                        )
                    }
                }
            }
        }
    }
}

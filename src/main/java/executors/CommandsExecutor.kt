package executors

import app.playback.PlaybackScope
import commands.PlayerCommand

/** Runs one kind of player command against the shared player and the queue states. */
interface CommandsExecutor {
    /** Commands that carry no data (pause, mute, await converged …) come as null. */
    suspend fun execute(command: PlayerCommand?, deviceContext: PlaybackScope): Any?
}

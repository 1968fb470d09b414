package app.dispatch

import app.playable.InteractiveSpec
import commands.PlayerCommand

/** Enqueues a player command, with the interaction that asked for it, for the player to run. */
fun interface CommandSender {
    fun send(command: PlayerCommand, interaction: InteractiveSpec)
}

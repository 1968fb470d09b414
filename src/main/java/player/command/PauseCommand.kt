package player.command

import commands.PlayerCommand

/** The command to pause. */
object PauseCommand : PlayerCommand

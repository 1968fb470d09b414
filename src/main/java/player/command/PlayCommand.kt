package player.command

import commands.PlayerCommand

/** The command to play. */
object PlayCommand : PlayerCommand

package app.playercommands

import commands.PlayerCommand

/** Command to go back to the previous item of the queue. */
object PrevCommand : PlayerCommand

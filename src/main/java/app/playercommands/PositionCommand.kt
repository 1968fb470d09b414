package app.playercommands

import commands.PlayerCommand

/** Command to step the progress of the current item forward by a small fraction. */
object PositionCommand : PlayerCommand

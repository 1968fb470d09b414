package app.playercommands

import commands.PlayerCommand

/** Command to step the progress of the current item back by a small fraction. */
object ProgressCommand : PlayerCommand

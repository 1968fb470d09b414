package player.command

import commands.PlayerCommand

/** The command to seek to the position the executor's overrider gives. */
object SeekCommand : PlayerCommand

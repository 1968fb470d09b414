package player.command

import commands.PlayerCommand

/** Player command to seek to an absolute position in milliseconds. */
data class PositionSeekCommand(
    @JvmField val position: Long
) : PlayerCommand

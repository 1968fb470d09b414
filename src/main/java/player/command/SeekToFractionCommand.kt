package player.command

import commands.PlayerCommand

/** Player command to seek to a fraction of the current item, 0 being its start and 1 its end. */
data class SeekToFractionCommand(
    @JvmField val fraction: Float
) : PlayerCommand
